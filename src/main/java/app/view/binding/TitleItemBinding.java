/*
 * Holds the root ConstraintLayout of a title item, giving callers access to that item's view.
 */
package app.view.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TitleItemBinding {
    // Root view
    public final ConstraintLayout root;
    
    public TitleItemBinding(ConstraintLayout root, TextView text1, TextView text2) {
        this.root = root;
    }
}
