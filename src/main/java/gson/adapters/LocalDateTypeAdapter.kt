/*
 * Gson adapter that writes LocalDate as a string with the given formatter, ISO yyyy-MM-dd by
 * default, and parses it back.
 */
package gson.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateTypeAdapter(
    val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE,
) : TypeAdapter<LocalDate>() {
    override fun write(
        writer: JsonWriter?,
        value: LocalDate?,
    ) {
        if (value == null) {
            writer?.nullValue()
            return
        }

        writer?.value(formatter.format(value))
    }

    override fun read(reader: JsonReader?): LocalDate? {
        reader ?: return null

        // A JSON null token is consumed with nextNull before returning null, so the reader moves
        // past it.
        if (reader.peek() == com.google.gson.stream.JsonToken.NULL) {
            reader.nextNull()
            return null
        }

        // A string that does not match the formatter throws DateTimeParseException, which is not
        // caught here.
        return LocalDate.parse(reader.nextString(), formatter)
    }
}
