/*
 * An immutable Lottie content model for a named group of child models with a hidden flag. The
 * group holds its name, its item list and the flag, and turns itself into drawable content as a
 * ShapeGroupContent tied to the given drawable and layer.
 */
package unnamed;

import com.airbnb.lottie.model.content.ContentModel;

import com.airbnb.lottie.animation.content.Content;

import java.util.Arrays;
import java.util.List;

public class ShapeGroup implements ContentModel {
    private final boolean hidden;
    private final List<ContentModel> items;
    private final String name;

    public ShapeGroup(String name, List<ContentModel> items, boolean hidden) {
        this.name = name;
        // The list is kept as given, not copied, so changes the caller makes later show through
        // getItems.
        this.items = items;
        this.hidden = hidden;
    }

    public List<ContentModel> getItems() {
        return this.items;
    }

    public String getName() {
        return this.name;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    @Override
    public Content toContent(com.airbnb.lottie.LottieDrawable drawable, com.airbnb.lottie.model.layer.BaseLayer layer) {
        // Passes the whole group model, so ShapeGroupContent can reach the name, items and hidden
        // flag.
        return new ShapeGroupContent(drawable, layer, this);
    }

    @Override
    public String toString() {
        // Prints each item through its own toString, for example ShapeGroup{name='a' Shapes: [x,
        // y]}.
        return "ShapeGroup{name='" + this.name + "' Shapes: " + Arrays.toString(this.items.toArray()) + '}';
    }
}
