package unnamed;

/**
 * A drawing made of text on the shared document (LabelShape is the one the document view sends).
 */
public class TextShape extends DrawData {
}
