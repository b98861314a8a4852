/*
 * Gson adapter that writes LocalDateTime as a string with the given formatter, ISO local date-time
 * without offset by default, and parses it back.
 */
package gson.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class LocalDateTimeTypeAdapter(
    val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME,
) : TypeAdapter<LocalDateTime>() {
    override fun write(
        writer: JsonWriter?,
        value: LocalDateTime?,
    ) {
        if (value == null) {
            writer?.nullValue()
            return
        }

        writer?.value(formatter.format(value))
    }

    override fun read(reader: JsonReader?): LocalDateTime? {
        reader ?: return null

        // A JSON null token must be consumed with nextNull before returning, or the reader stays
        // on it and the next read fails.
        if (reader.peek() == com.google.gson.stream.JsonToken.NULL) {
            reader.nextNull()
            return null
        }

        // A string that does not match the formatter throws DateTimeParseException, which is not
        // caught here.
        return LocalDateTime.parse(reader.nextString(), formatter)
    }
}
