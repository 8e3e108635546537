package flow;

/**
 * Subscription update params of a billing flow: the old purchase token, the replacement mode and
 * the original external transaction id.
 */
public final class UpdateParams {
    public final int kind;
    public String oldToken;
    public int replacementMode;
    public String externalTransactionId;
    public boolean initialized;

    public UpdateParams(int kind) {
        this.kind = kind;
    }
}
