package app.matcher

/**
 * What RequestMatcher matches with; MatcherSession holds the native matcher.
 */
interface MatcherSetup
