// Stand-in for the app's theme server (not the real one): the catalog it serves, read from the
// data folder's catalog.json. Field names are the JSON names the app's models read.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** The themes, widgets and icon packs of the data folder, checked against the files beside them. */
final class Catalog {

    /** Widget folders by category_id, named as the app names its widget categories. */
    static final String[] WIDGET_FOLDERS = {"analog_clock", "digital_clock", "image", "calendar", "x_panel"};

    static final class Category {
        int category_id;
        String category_name;
    }

    static final class Calendar {
        int style;
        String cl_month;
        String cl_day;
        String cl_day_selected;
        String cl_bg_day_selected;
        String cl_title_dow;
        String cl_dow;
        String cl_dom;
        boolean is_transparent_background;
        boolean is_background_color;
        String background_color;
    }

    static final class DigitalClock {
        int style;
        String cl_time;
        String cl_date;
        String cl_dow;
        boolean is_transparent_background;
        boolean is_background_color;
        String background_color;
    }

    static final class AnalogClock {
        int style;
        String cl_time;
        String cl_month;
        String cl_dow;
        String cl_dom;
        String cl_date;
        boolean is_drawable;
        int code_drawable;
        String color_filter;
        boolean is_transparent_background;
        boolean is_background_color;
        String background_color;
    }

    /** category: 0 analog, 1 digital, 2 image, 3 calendar; the matching part is set, the others absent. */
    static final class ItemWidget {
        int category;
        Calendar calendar;
        DigitalClock digital_clock;
        AnalogClock analog_clock;
    }

    static final class Theme {
        int id;
        String name;
        String url;
        int downloads;
        boolean is_premium;
        List<Category> categorys;
        int total_icon;
        List<ItemWidget> widgets;
        String create_at;

        /** The theme's folder under url, as the app builds it (name lowercased). */
        String folder() {
            return name.toLowerCase(Locale.ROOT);
        }
    }

    static final class Widget {
        int id;
        String url;
        boolean is_premium;
        String serial;
        int category_id;
        ItemWidget item_widget;

        String folder() {
            return WIDGET_FOLDERS[category_id];
        }
    }

    static final class Icon {
        int id;
        String url;
        int total;
    }

    List<Theme> themes;
    List<Widget> widgets;
    List<Icon> icons;

    /**
     * Reads catalog.json of dataDir, gives every item its url under fileBaseUrl (which ends in
     * "/") and fails if the catalog is malformed or a file it implies is missing.
     */
    static Catalog load(Path dataDir, String fileBaseUrl) {
        Path file = dataDir.resolve("catalog.json");
        Catalog c;
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            c = new Gson().fromJson(r, Catalog.class);
        } catch (IOException | JsonParseException e) {
            throw new IllegalStateException("cannot read " + file + ": " + e.getMessage(), e);
        }
        if (c == null || c.themes == null || c.widgets == null || c.icons == null) {
            throw new IllegalStateException(file + " must hold \"themes\", \"widgets\" and \"icons\"");
        }
        for (Theme t : c.themes) t.url = fileBaseUrl + "themes/";
        for (Icon i : c.icons) i.url = fileBaseUrl + "icons/";
        for (Widget w : c.widgets) {
            if (w.category_id < 0 || w.category_id >= WIDGET_FOLDERS.length) {
                throw new IllegalStateException("widget " + w.id + ": unknown category_id " + w.category_id);
            }
            w.url = fileBaseUrl + "widgets/" + w.folder() + "/";
        }
        c.check(dataDir);
        return c;
    }

    private void check(Path dataDir) {
        Set<Integer> ids = new HashSet<>();
        for (Theme t : themes) {
            noNullStrings(t, "theme " + t.id);
            if (t.id <= 0 || !ids.add(t.id)) fail("theme id " + t.id + " is not positive or not unique");
            if (t.categorys == null || t.widgets == null) fail("theme " + t.id + " needs categorys and widgets");
            Path dir = dataDir.resolve("themes").resolve(t.folder());
            need(dir.resolve("theme_prv-min.png"));
            need(dir.resolve("wallpaper.png"));
            for (int i = 1; i <= t.total_icon; i++) need(dir.resolve("icons").resolve("ic_" + i + ".png"));
            for (int i = 1; i <= t.widgets.size(); i++) {
                need(dir.resolve("small_" + i + ".png"));
                need(dir.resolve("medium_" + i + ".png"));
                checkItem(t.widgets.get(i - 1), "theme " + t.id + " widget " + i);
            }
        }
        ids.clear();
        for (Widget w : widgets) {
            noNullStrings(w, "widget " + w.id);
            if (w.id <= 0 || !ids.add(w.id)) fail("widget id " + w.id + " is not positive or not unique");
            if (w.item_widget == null || w.item_widget.category != w.category_id) {
                fail("widget " + w.id + ": item_widget.category must equal category_id");
            }
            checkItem(w.item_widget, "widget " + w.id);
            Path dir = dataDir.resolve("widgets").resolve(w.folder());
            for (String n : new String[]{"small_", "medium_", "bg_small_", "bg_medium_"}) {
                need(dir.resolve(n + w.serial + ".png"));
            }
            if (w.category_id == 0) {
                need(dir.resolve(w.serial).resolve("bg_small.png"));
                need(dir.resolve(w.serial).resolve("bg_medium.png"));
            }
        }
        ids.clear();
        for (Icon i : icons) {
            noNullStrings(i, "icon " + i.id);
            if (i.id <= 0 || !ids.add(i.id)) fail("icon id " + i.id + " is not positive or not unique");
            need(dataDir.resolve("icons").resolve("icon_prv_" + i.id + ".png"));
            for (int k = 1; k <= i.total; k++) {
                need(dataDir.resolve("icons").resolve(String.valueOf(i.id)).resolve("ic_" + k + ".png"));
            }
        }
    }

    /** The app reads the part that matches the category with "!!", so it must be there. */
    private static void checkItem(ItemWidget w, String what) {
        if (w == null) fail(what + ": item_widget is null");
        boolean ok;
        switch (w.category) {
            case 0: ok = w.analog_clock != null; break;
            case 1: ok = w.digital_clock != null; break;
            case 3: ok = w.calendar != null; break;
            default: ok = true;
        }
        if (!ok) fail(what + ": category " + w.category + " needs its clock/calendar part");
    }

    /** Null strings would break the app's Parcelables, so every String field must be set. */
    private static void noNullStrings(Object o, String what) {
        if (o == null) return;
        for (Field f : o.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            try {
                Object v = f.get(o);
                if (f.getType() == String.class) {
                    if (v == null) fail(what + ": \"" + f.getName() + "\" is missing");
                } else if (v instanceof List) {
                    for (Object e : (List<?>) v) noNullStrings(e, what);
                } else if (v != null && f.getType().getDeclaringClass() == Catalog.class) {
                    noNullStrings(v, what);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void need(Path p) {
        if (!Files.isRegularFile(p)) fail("missing data file " + p);
    }

    private static void fail(String message) {
        throw new IllegalStateException("theme server catalog: " + message);
    }

    /** The zips the catalog implies, as paths relative to the data folder ("a/b/x.zip" from folder "a/b/x"). */
    List<String> zipPaths() {
        List<String> out = new ArrayList<>();
        for (Theme t : themes) out.add("themes/" + t.folder() + "/icons.zip");
        for (Icon i : icons) out.add("icons/" + i.id + ".zip");
        for (Widget w : widgets) {
            if (w.category_id == 0) out.add("widgets/" + w.folder() + "/" + w.serial + ".zip");
        }
        return out;
    }
}
