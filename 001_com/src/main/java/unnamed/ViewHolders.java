package unnamed;

/** Holds the base of the simple value holders ({@link StringHolder}, {@link StringTarget}, {@link TextKey}...). */
public class ViewHolders {

    /** Holds one value and what goes with it (null where the callers give none). */
    public static class BaseViewHolder2<T> {
        protected T data;
        protected Object extra;

        public BaseViewHolder2() {
        }

        public BaseViewHolder2(T data, Object extra) {
            this.data = data;
            this.extra = extra;
        }
    }
}
