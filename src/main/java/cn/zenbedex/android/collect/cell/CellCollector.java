package cn.zenbedex.android.collect.cell;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the cells TelephonyCollector reads: each cell is its radio type (0 GSM, 1 CDMA, 2 LTE,
 * 3 WCDMA) and its numbers. build gives "type:v1,v2,...", cells joined by ";", "" when none.
 */
public class CellCollector {
    private final List<String> cells = new ArrayList<>();

    public void add(int type, int... values) {
        StringBuilder sb = new StringBuilder().append(type).append(':');
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(values[i]);
        }
        cells.add(sb.toString());
    }

    public String build() {
        StringBuilder sb = new StringBuilder();
        for (String cell : cells) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(cell);
        }
        return sb.toString();
    }
}
