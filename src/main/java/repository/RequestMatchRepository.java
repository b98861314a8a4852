package repository;

import com.garnetec.vouch.sdk.prove.match.RequestMatch;

import java.util.List;
import java.util.UUID;

/**
 * Holds the request matches of one proof request, by its id. The fields are public and mutable.
 */
public final class RequestMatchRepository {
    public UUID requestId;

    public List<RequestMatch> requestMatches;

    /**
     * The matches stored for this request id, or null when none are stored for it.
     */
    public List<RequestMatch> getEntriesFor(UUID requestId) {
        return requestId.equals(this.requestId) ? requestMatches : null;
    }
}
