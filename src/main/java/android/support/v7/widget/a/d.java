/*
 * Runnable that calls c.m.b(a.e, b) once r is attached, a.l is unset, a.e.f() is not -1, the item
 * animator check passes and c.a() is false; if only the last two checks fail, it reposts itself.
 */
package android.support.v7.widget.a;

import android.support.v7.widget.RecyclerView;

class d implements Runnable {
    final h c;
    final h.c a;
    final int b;

    d(h ithelper, h.c animation, int index) {
        this.c = ithelper;
        this.a = animation;
        this.b = index;
    }

    @Override
    public void run() {
        // When any of these first checks fails, nothing runs and the runnable is not reposted,
        // which ends the retry loop.
        if ((this.c.r != null) && (this.c.r.isAttachedToWindow()) && (!this.a.l) && (this.a.e.f() != -1)) {
            RecyclerView.ItemAnimator localItemAnimator = this.c.r.getItemAnimator();
            if (((localItemAnimator == null) || (!localItemAnimator.a(null))) && (!this.c.a())) {
                this.c.m.b(this.a.e, this.b);
                return;
            }
            // animations are still running, try again later
            this.c.r.post(this);
        }
    }
}
