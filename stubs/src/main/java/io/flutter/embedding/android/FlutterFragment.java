// Stand-in for Flutter's fragment host (io.flutter.embedding.android.FlutterFragment; Flutter is not served here):
// the fragment built for a cached engine id shows an empty FlutterView (with a FlutterTextureView in texture mode,
// on a transparent background in transparent mode); nothing is rendered.
package io.flutter.embedding.android;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class FlutterFragment extends Fragment {

    protected static final String ARG_CACHED_ENGINE_ID = "cached_engine_id";
    protected static final String ARG_FLUTTERVIEW_RENDER_MODE = "flutterview_render_mode";
    protected static final String ARG_FLUTTERVIEW_TRANSPARENCY_MODE = "flutterview_transparency_mode";

    public static CachedEngineFragmentBuilder withCachedEngine(String engineId) {
        return new CachedEngineFragmentBuilder(engineId);
    }

    /**
     * The cached engine id is never read here, so the view is attached to no engine. The real
     * FlutterFragment looks the id up in FlutterEngineCache, attaches that engine, and throws
     * IllegalStateException when no engine is cached under it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String renderMode = args.getString(ARG_FLUTTERVIEW_RENDER_MODE, RenderMode.surface.name());
        FlutterView view = RenderMode.texture.name().equals(renderMode)
                ? new FlutterView(requireContext(), new FlutterTextureView(requireContext()))
                : new FlutterView(requireContext());
        if (TransparencyMode.transparent.name().equals(args.getString(ARG_FLUTTERVIEW_TRANSPARENCY_MODE))) {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
        return view;
    }

    public static class CachedEngineFragmentBuilder {
        private final String engineId;
        private RenderMode renderMode = RenderMode.surface;
        private TransparencyMode transparencyMode = TransparencyMode.transparent;

        protected CachedEngineFragmentBuilder(String engineId) {
            this.engineId = engineId;
        }

        public CachedEngineFragmentBuilder renderMode(RenderMode renderMode) {
            this.renderMode = renderMode;
            return this;
        }

        public CachedEngineFragmentBuilder transparencyMode(TransparencyMode transparencyMode) {
            this.transparencyMode = transparencyMode;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterFragment> T build() {
            FlutterFragment fragment = new FlutterFragment();
            Bundle args = new Bundle();
            args.putString(ARG_CACHED_ENGINE_ID, engineId);
            args.putString(ARG_FLUTTERVIEW_RENDER_MODE, renderMode.name());
            args.putString(ARG_FLUTTERVIEW_TRANSPARENCY_MODE, transparencyMode.name());
            fragment.setArguments(args);
            return (T) fragment;
        }
    }
}
