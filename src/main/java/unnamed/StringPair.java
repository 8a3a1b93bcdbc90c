/*
 * Holds two strings as public fields; the ActionView argument is not kept.
 */
package unnamed;

import cn.a21.client424686.view.ActionView;

public final class StringPair {
    public String first;
    public String second;

    public StringPair(ActionView view, String first, String second) {
        this.first = first;
        this.second = second;
    }
}
