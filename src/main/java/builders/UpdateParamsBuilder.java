package builders;

/**
 * Collects the subscription update values before UpdateParams is made from them.
 */
public final class UpdateParamsBuilder {
    public final int kind;
    public Object oldToken;
    public int replacementMode;
    public Object externalTransactionId;

    public UpdateParamsBuilder(char unused, int kind) {
        this.kind = kind;
    }
}
