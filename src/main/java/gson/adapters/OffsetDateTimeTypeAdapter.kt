/*
 * Gson adapter that writes OffsetDateTime as a string with the given formatter, ISO with offset by
 * default, so the offset survives the round trip.
 */
package gson.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

class OffsetDateTimeTypeAdapter(
    val formatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME,
) : TypeAdapter<OffsetDateTime?>() {
    override fun write(
        writer: JsonWriter?,
        value: OffsetDateTime?,
    ) {
        if (value == null) {
            writer?.nullValue()
            return
        }

        writer?.value(formatter.format(value))
    }

    override fun read(reader: JsonReader?): OffsetDateTime? {
        reader ?: return null

        // A JSON null token is consumed with nextNull before returning null, so the reader moves
        // past it.
        if (reader.peek() == com.google.gson.stream.JsonToken.NULL) {
            reader.nextNull()
            return null
        }

        // A string without an offset, or otherwise not matching the formatter, throws
        // DateTimeParseException, which is not caught here.
        return OffsetDateTime.parse(reader.nextString(), formatter)
    }
}
