// Stand-in for AddressPickerLib's AddressPickerView (not served): a province/city/district picker over the region list shipped in stubs/resources.
package com.ywp.addresspickerlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Three tabs (province, city, district) over a list of the current level's regions. Picking a
 * region moves to the next level; a tab goes back to its level. The sure button reports
 * "province city district" with the codes and postal code once a district is picked.
 */
public class AddressPickerView extends LinearLayout {

    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String provinceCode, String zipCode, String districtCode);
    }

    private static final String[] LEVEL_HINTS = {"省份", "城市", "区县"};
    private static List<Region> provinces;

    private final TextView[] tabs = new TextView[3];
    private final Region[] picked = new Region[3];
    private final ArrayAdapter<String> adapter;
    private int level;
    private OnAddressPickerSureListener listener;

    public AddressPickerView(Context context) {
        this(context, null);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout header = new LinearLayout(context);
        for (int i = 0; i < tabs.length; i++) {
            final int tabLevel = i;
            tabs[i] = new TextView(context);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setPadding(pad, pad, pad, pad);
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabLevel == 0 || picked[tabLevel - 1] != null) {
                        show(tabLevel);
                    }
                }
            });
            header.addView(tabs[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        TextView sure = new TextView(context);
        sure.setText("确定");
        sure.setTextColor(0xFF3A8DFF);
        sure.setPadding(pad, pad, pad, pad);
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSure();
            }
        });
        header.addView(sure);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(position);
            }
        });
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        reset();
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        this.listener = listener;
    }

    /** Drops the picked regions and starts again at the province list. */
    public void reset() {
        picked[0] = picked[1] = picked[2] = null;
        show(0);
    }

    private void pick(int position) {
        picked[level] = options(level).get(position);
        for (int i = level + 1; i < picked.length; i++) {
            picked[i] = null;
        }
        show(Math.min(level + 1, 2));
    }

    private void onSure() {
        if (picked[2] == null) {
            Toast.makeText(getContext(), "请选择完整的地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (listener != null) {
            listener.onSureClick(picked[0].name + " " + picked[1].name + " " + picked[2].name,
                    picked[0].code, picked[2].zip, picked[2].code);
        }
    }

    private void show(int newLevel) {
        level = newLevel;
        adapter.clear();
        for (Region region : options(level)) {
            adapter.add(region.name);
        }
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setText(picked[i] != null ? picked[i].name : LEVEL_HINTS[i]);
            tabs[i].setTextColor(i == level ? 0xFF3A8DFF : 0xFF333333);
            tabs[i].setVisibility(i == 0 || picked[i - 1] != null ? VISIBLE : INVISIBLE);
        }
    }

    private List<Region> options(int forLevel) {
        if (forLevel == 0) {
            return regions();
        }
        Region parent = picked[forLevel - 1];
        return parent == null ? Collections.<Region>emptyList() : parent.children;
    }

    private static synchronized List<Region> regions() {
        if (provinces == null) {
            provinces = load();
        }
        return provinces;
    }

    /** Reads regions.txt: "P|C|D code name [zip]", tab-separated, children after their parent. */
    private static List<Region> load() {
        List<Region> result = new ArrayList<>();
        Region province = null;
        Region city = null;
        try (InputStream in = AddressPickerView.class.getResourceAsStream("regions.txt")) {
            if (in == null) {
                throw new IllegalStateException("regions.txt is missing");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\t");
                Region region = new Region(f[1], f[2], f.length > 3 ? f[3] : "");
                switch (f[0]) {
                    case "P":
                        result.add(region);
                        province = region;
                        break;
                    case "C":
                        province.children.add(region);
                        city = region;
                        break;
                    default:
                        city.children.add(region);
                        break;
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("regions.txt is unreadable", e);
        }
        return result;
    }

    private static final class Region {
        final String code;
        final String name;
        final String zip;
        final List<Region> children = new ArrayList<>();

        Region(String code, String name, String zip) {
            this.code = code;
            this.name = name;
            this.zip = zip;
        }
    }
}
