package unnamed;

/** A live-show list adapter as its rows see it: a row whose session changed asks it to redraw. */
public interface AdapterControl {

    void mNotifyDataSetChanged();
}
