/*
 * Subclass of h.c whose onAnimationEnd does nothing more when l is set. Otherwise, if o is zero or
 * less, it calls q.m.a(q.r, p); if o is positive, it adds p's item view to q.a, sets i and calls
 * q.a(this, o). In either case it then calls q.c on p's view when q.x is that view.
 */
package android.support.v7.widget.a;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;

class c extends h.c {
    final h q;
    final int o;
    final RecyclerView.ViewHolder p;

    c(h ithelper, RecyclerView.ViewHolder selected, int animationType, int actionState, float startDx, float startDy, float targetX, float targetY, int flags, RecyclerView.ViewHolder prevSelected) {
        super(selected, animationType, actionState, startDx, startDy, targetX, targetY);
        this.q = ithelper;
        this.o = flags;
        this.p = prevSelected;
    }

    @Override
    public void onAnimationEnd(Animator paramAnimator) {
        super.onAnimationEnd(paramAnimator);
        if (this.l) {
            return;
        }
        if (this.o <= 0) {
            this.q.m.a(this.q.r, this.p);
        } else {
            this.q.a.add(this.p.itemView);
            this.i = true;
            if (this.o > 0) {
                this.q.a(this, this.o);
            }
        }
        if (this.q.x == this.p.itemView) {
            this.q.c(this.p.itemView);
        }
    }
}
