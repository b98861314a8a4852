package gson.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Handles `ByteArray` fields that hold UTF-8 text.
 *
 * This adapter converts the bytes to a String via UTF-8 and emits it as a single
 * JSON string node; reading turns the string back into its UTF-8 bytes.
 */
class ByteArrayTypeAdapter : TypeAdapter<ByteArray>() {
    override fun write(
        writer: JsonWriter?,
        value: ByteArray?,
    ) {
        if (value == null) {
            writer?.nullValue()
            return
        }
        // Bytes that are not valid UTF-8 are replaced while decoding, so a round trip may not
        // return the original bytes.
        writer?.value(String(value, Charsets.UTF_8))
    }

    override fun read(reader: JsonReader?): ByteArray? {
        reader ?: return null
        // Consuming the null token keeps the reader on the next value.
        if (reader.peek() == com.google.gson.stream.JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return reader.nextString().toByteArray(Charsets.UTF_8)
    }
}
