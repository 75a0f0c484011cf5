package unnamed;

/**
 * One option of a single- or multi-choice dialog list.
 */
public class ChooseOption {
    public String text;
}
