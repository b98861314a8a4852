package com.garnetec.vouch.sdk.telemetry

/**
 * Levels of the retained logs; each maps to the native logger's level of the same name
 * (app/device/LogLevelMapper.kt). NON_SENSITIVE and ALL select which retained logs are read.
 */
enum class LogLevel {
    TRACE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    FATAL,
    NON_SENSITIVE,
    ALL,
}
