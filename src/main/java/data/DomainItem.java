package data;

/**
 * A domain offered for new addresses and its plan, "Free" or "Premium".
 */
public final class DomainItem {
    public final String name;
    public final String plan;

    public DomainItem(String name, String plan) {
        this.name = name;
        this.plan = plan;
    }
}
