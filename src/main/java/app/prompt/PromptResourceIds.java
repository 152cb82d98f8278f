package app.prompt;

/**
 * Resource id arrays used by the prompt.
 */
public abstract class PromptResourceIds {

    /**
     * Entries are positional, and reordering changes which resource each index selects.
     */
    public static final int[] titleIds = {2130903181, 2130903182, 2130903184, 2130903187};
    public static final int[] bodyIds = {2130903183, 2130903185, 2130903188, 2130903189, 2130903190};
    public static final int[] actionIds = {2130903186};
}
