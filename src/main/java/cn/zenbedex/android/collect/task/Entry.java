/*
 * Holds one integer code and three strings, read back through package-private getters.
 */
package cn.zenbedex.android.collect.task;

public class Entry {

    /**
     * The fields are package-private and not final, so code in this package can change them after
     * the constructor sets them.
     */
    int code;
    String first;
    String second;
    String third;

    public Entry(final int code, final String value1, final String value2, final String value3) {
        this.code = code;
        this.first = value1;
        this.second = value2;
        this.third = value3;
    }

    int getCode() {
        return code;
    }

    String getFirst() {
        return first;
    }

    String getSecond() {
        return second;
    }

    String getThird() {
        return third;
    }
}
