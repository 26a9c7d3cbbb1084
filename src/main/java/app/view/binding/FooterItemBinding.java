/*
 * Holds the root ConstraintLayout of a footer item so callers can reach that item's view.
 */
package app.view.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FooterItemBinding {
    // Root view
    public final ConstraintLayout root;
    
    public FooterItemBinding(ConstraintLayout root, TextView tvTime, TextView tvTime2) {
        this.root = root;
    }
}
