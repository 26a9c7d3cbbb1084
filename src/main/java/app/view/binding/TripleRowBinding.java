/*
 * Groups a row's root ConstraintLayout with nested title, subtitle and footer bindings, so callers
 * reach each part of the row through one object.
 */
package app.view.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TripleRowBinding {
    // Root ConstraintLayout
    public final ConstraintLayout root;
    
    // Inner Bindings
    public final TitleItemBinding titleBinding;
    public final SubtitleItemBinding subtitleBinding;
    public final FooterItemBinding footerBinding;
    
    /**
     * The child bindings arrive already built; this constructor only stores the references it is
     * given.
     */
    public TripleRowBinding(
            ConstraintLayout root,
            TitleItemBinding titleBinding,
            SubtitleItemBinding subtitleBinding,
            FooterItemBinding footerBinding) {
        this.root = root;
        this.titleBinding = titleBinding;
        this.subtitleBinding = subtitleBinding;
        this.footerBinding = footerBinding;
    }
}
