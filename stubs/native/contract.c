/*
 * Stand-in for the uniffi scaffolding's integrity checks of the Rust libraries behind src/main/java/uniffi. The
 * contract version comes from the bindings (uniffi/UniffiContract.kt, passed in by build.sh); each checksum is
 * computed from its own symbol name the way UniffiContract.checksum does (FNV-1a 32-bit folded to 16 bits).
 */
#include "ffi.h"

static uint16_t checksum_of(const char *s) {
    uint32_t h = 2166136261u;
    while (*s) { h ^= (uint8_t)*s++; h *= 16777619u; }
    return (uint16_t)(h ^ (h >> 16));
}

#define CONTRACT(ns) EXPORT uint32_t ffi_##ns##_uniffi_contract_version(void) { return UNIFFI_CONTRACT_VERSION; }
#define CHECKSUM(ns, name) \
    EXPORT uint16_t uniffi_##ns##_checksum_##name(void) { return checksum_of("uniffi_" #ns "_checksum_" #name); }

CONTRACT(logger)
CONTRACT(networking)
CONTRACT(outputs)
CONTRACT(prover)
CONTRACT(prover_common_v2_1)
CONTRACT(redaction)
CONTRACT(request_matcher)

CHECKSUM(logger, constructor_appinfo_new)
CHECKSUM(logger, method_logger_log)
CHECKSUM(logger, method_logger_get_formatted_logs)
CHECKSUM(logger, method_logger_get_structured_logs)
CHECKSUM(logger, method_oldlogger_log_debug)
CHECKSUM(logger, method_oldlogger_log_trace)
CHECKSUM(logger, method_oldlogger_log_info)
CHECKSUM(logger, method_oldlogger_log_warn)
CHECKSUM(logger, method_oldlogger_log_error)
CHECKSUM(logger, method_oldlogger_log_fatal)
CHECKSUM(logger, func_log_level_all)
CHECKSUM(logger, func_log_level_debug)
CHECKSUM(logger, func_log_level_error)
CHECKSUM(logger, func_log_level_fatal)
CHECKSUM(logger, func_log_level_info)
CHECKSUM(logger, func_log_level_non_sensitive)
CHECKSUM(logger, func_log_level_trace)
CHECKSUM(logger, func_log_level_warn)

CHECKSUM(networking, func_parse_range)
CHECKSUM(redaction, func_default_redaction_config)

CHECKSUM(prover_common_v2_1, func_get_current_notary_version)
CHECKSUM(prover_common_v2_1, func_notary_config_from_url)
CHECKSUM(prover_common_v2_1, method_progressobserver_on_progress)

CHECKSUM(prover, func_match_with_tokio)
CHECKSUM(prover, func_destroy_default_logger)
CHECKSUM(prover, func_wrap_tokio_network_service)
CHECKSUM(prover, func_is_default_logger_initialized)
CHECKSUM(prover, func_initialize_tokio_network_service)
CHECKSUM(prover, func_initialize_tokio_prover)
CHECKSUM(prover, func_initialize_default_logger)
CHECKSUM(prover, method_tokionetworkservice_reupload)
CHECKSUM(prover, method_irustproverservice_prove)

CHECKSUM(request_matcher, func_requires_attachment)
CHECKSUM(request_matcher, method_allmatcher_attach)
CHECKSUM(request_matcher, method_allmatcher_contains_all)
CHECKSUM(request_matcher, method_allmatcher_matches)
CHECKSUM(request_matcher, method_allmatcher_matches_http)
CHECKSUM(request_matcher, method_allmatcherobserver_on_request_matched)
CHECKSUM(request_matcher, method_matcher_matches)
CHECKSUM(request_matcher, method_matcher_matches_http)
CHECKSUM(request_matcher, method_matcher_matches_websocket)
CHECKSUM(request_matcher, method_matchererror_get_validation_errors)
CHECKSUM(request_matcher, constructor_allmatcher_new)
CHECKSUM(request_matcher, constructor_allmatcher_new_with_config)
CHECKSUM(request_matcher, constructor_allmatcher_new_with_config_and_observer)
CHECKSUM(request_matcher, constructor_allmatcher_new_with_observer)
CHECKSUM(request_matcher, constructor_matcher_new)
CHECKSUM(request_matcher, constructor_matcher_new_with_networking)
