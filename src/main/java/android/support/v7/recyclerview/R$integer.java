/*
 * Holds one compile-time int constant that javac inlines into any class reading it.
 */
package android.support.v7.recyclerview;

public final class R$integer {
   public static final int status_bar_notification_info_maxnum = 2131361811;

   private R$integer() {
   }
}
