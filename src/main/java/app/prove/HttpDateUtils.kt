package app.prove

import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * A zero offset prints as GMT, matching the HTTP Date header form.
 */
object HttpDateUtils {
    /** Returns the current UTC time formatted as an RFC 1123 date-time. */
    fun currentHttpDate(): String =
        ZonedDateTime
            .now(ZoneOffset.UTC)
            .format(DateTimeFormatter.RFC_1123_DATE_TIME)
}
