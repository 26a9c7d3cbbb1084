package n.g.b.b.q0;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

/** Stands in for ExoPlayer's DefaultTrackSelector with its default parameters and adaptive selection. */
public class b extends DefaultTrackSelector {
    public b() {
        super(TrackSelectionParameters.DEFAULT_WITHOUT_CONTEXT, new AdaptiveTrackSelection.Factory());
    }
}
