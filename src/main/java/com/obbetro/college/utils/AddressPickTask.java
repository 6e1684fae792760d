/*
 * Loads the area tree from the city.json asset on a background thread, parses it into nested Area
 * lists (provinces, their cities, their counties) and then, on the main thread, opens up to three
 * SinglePicker dialogs in a chain. Each picker's listener opens the next level's picker over the
 * chosen area's children, so no level is asked before the one above it is picked. The start names
 * given to execute are stored in fields during doInBackground and read by the pickers afterwards.
 * Failure and success both call the callback without a null check, so setCallback must run before
 * execute.
 */
package com.obbetro.college.utils;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

/**
 * 省市区选择：loads the area tree from assets/city.json off the main thread, then asks for the
 * province, the city and the county one picker after another. execute(province, city, county)
 * takes the names to start on; a picker starts on the first area whose name contains the given
 * one.
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<AddressPickTask.Area>> {
    /**
     * Used both to open the asset and as the host of every picker dialog.
     */
    private Activity activity;
    private Callback callback;
    private boolean hideProvince = false;
    private boolean hideCounty = false;
    /**
     * An empty name means no preference: indexOf returns 0 for it, so the picker starts on the
     * first entry.
     */
    private String selectedProvince = "", selectedCity = "", selectedCounty = "";

    public interface Callback {
        void onAddressInitFailed();

        /**
         * county is null when the county step is hidden.
         */
        void onAddressPicked(Province province, City city, County county);
    }

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Hidden province: the province given to execute is taken without asking.
     */
    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Area> doInBackground(String... params) {
        // Missing arguments keep their empty defaults; execute with one name sets only the
        // province.
        if (params.length > 0) selectedProvince = params[0];
        if (params.length > 1) selectedCity = params[1];
        if (params.length > 2) selectedCounty = params[2];
        try {
            // The whole file is buffered in 4096-byte chunks and only decoded as UTF-8 at the end,
            // so multi-byte characters split across a chunk boundary still decode correctly.
            InputStream in = activity.getAssets().open("city.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            in.close();
            return parse(new JSONArray(out.toString("UTF-8")), "cities");
        } catch (IOException | JSONException e) {
            // Any read or parse error yields null, which onPostExecute reports as
            // onAddressInitFailed.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Area> provinces) {
        // An empty tree also counts as failure, so the provinces.get below never runs on an empty
        // list.
        if (provinces == null || provinces.isEmpty()) {
            callback.onAddressInitFailed();
        } else if (hideProvince) {
            // With no matching name, indexOf gives 0 and the first province is taken silently.
            pickCity(provinces.get(indexOf(provinces, selectedProvince)));
        } else {
            pick(provinces, selectedProvince, this::pickCity);
        }
    }

    private void pickCity(final Area province) {
        pick(province.children, selectedCity, city -> {
            if (hideCounty) {
                // With hideCounty set, the county picker is never opened and the callback receives
                // null for the county.
                callback.onAddressPicked(new Province(province.id, province.name), new City(city.id, city.name), null);
            } else {
                pick(city.children, selectedCounty, county -> callback.onAddressPicked(new Province(province.id, province.name),
                        new City(city.id, city.name), new County(county.id, county.name)));
            }
        });
    }

    private void pick(final List<Area> areas, String selected, final OnAreaPicked next) {
        // Names are added in the same order as areas, so the picked index maps straight back
        // through areas.get(index).
        ArrayList<String> names = new ArrayList<>();
        for (Area area : areas) {
            names.add(area.name);
        }
        SinglePicker<String> picker = new SinglePicker<>(activity, names);
        picker.setCanLoop(false);
        picker.setSelectedIndex(indexOf(areas, selected));
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                next.picked(areas.get(index));
            }
        });
        picker.show();
    }

    private static int indexOf(List<Area> areas, String name) {
        // First substring match wins: for areas "North City" and "City", the name "City" gives
        // index 0. A null or empty name skips the loop, and no match also gives 0.
        for (int i = 0; name != null && !name.isEmpty() && i < areas.size(); i++) {
            if (areas.get(i).name.contains(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Provinces hold "cities", cities hold "counties"; counties have no children.
     */
    private static ArrayList<Area> parse(JSONArray array, String childKey) throws JSONException {
        ArrayList<Area> areas = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            // getString throws JSONException when areaId or areaName is missing, which fails the
            // whole load, not just that entry.
            Area area = new Area(object.getString("areaId"), object.getString("areaName"));
            // optJSONArray returns null when the key is absent, so such an area keeps its empty
            // children list.
            JSONArray children = object.optJSONArray(childKey);
            if (children != null) {
                // Every level below the top is parsed with "counties" as the child key; recursion
                // stops at the first level whose objects lack it.
                area.children = parse(children, "counties");
            }
            areas.add(area);
        }
        return areas;
    }

    private interface OnAreaPicked {
        void picked(Area area);
    }

    static class Area {
        final String id;
        final String name;
        /**
         * Defaults to an empty list so pickers never receive null children.
         */
        List<Area> children = new ArrayList<>();

        Area(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }
}
