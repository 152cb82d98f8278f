/*
 * Value holding three int resource ids for a prompt, compared and hashed by all three. equals
 * needs title, body and action to match. hashCode is (title*31 + body)*31 + action, so
 * PromptCopy(1,2,3) hashes to 1026. toString prints it as LocationPromptCopy(title=…, body=…,
 * action=…).
 */
package app.location;

/**
 * Resource ids of one prompt's title, body and action.
 */
public final class PromptCopy {
    public final int action;
    public final int body;
    public final int title;

    /**
     * Arguments come in title, body, action order, while the fields are declared in the reverse
     * order.
     */
    public PromptCopy(int title, int body, int action) {
        this.title = title;
        this.body = body;
        this.action = action;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PromptCopy) || this.title != ((PromptCopy) o).title || this.body != ((PromptCopy) o).body ||
            this.action != ((PromptCopy) o).action) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int v = ((Integer.hashCode(this.title) * 31) + Integer.hashCode(this.body)) * 31;

        return v + Integer.hashCode(this.action);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("LocationPromptCopy(title=");
        stringBuilder.append(this.title);
        stringBuilder.append(", body=");
        stringBuilder.append(this.body);
        stringBuilder.append(", action=");
        stringBuilder.append(this.action);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
