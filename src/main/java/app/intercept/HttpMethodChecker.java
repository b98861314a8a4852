package app.intercept;

public abstract class HttpMethodChecker {
    // Returns null when no method is given, false for OPTIONS, GET and HEAD, true otherwise.
    public static final Boolean isNonSafeMethod(String httpMethod) {
        // Comparison is case-sensitive, so lowercase "get" counts as non-safe.
        return httpMethod == null ? null : Boolean.valueOf((httpMethod.equals("OPTIONS") || httpMethod.equals("GET") || httpMethod.equals("HEAD")) ? false : true);
    }
}
