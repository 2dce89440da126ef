/*
 * Collects background resources into groups for the background bar. The constructor first loads
 * groups from the online storage folder, then the built-in color and gradient groups and one group
 * per asset folder. It sorts them with OrderComparator and records each group's page count at ten
 * items per page. Online and asset groups are read alike: an info.json parsed into BgInfo, plus
 * images and icons folders whose files are paired by index. The list and page counts are built
 * once; getGroupList, getGroups and getPageCounts return those same objects, so callers share
 * them.
 */
package com.melralin.libfuncview.background;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.melralin.libfuncview.common.StorageChecker;
import com.melralin.libfuncview.res.GroupRes;
import com.melralin.libfuncview.res.ResourceGroupProvider;
import com.melralin.libfuncview.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.aurona.lib.resource.WBColorRes;
import org.aurona.lib.resource.WBImageRes;
import org.aurona.lib.resource.WBRes;

public class BgManager implements ResourceGroupProvider {
    /** A page of the background bar: two rows of five. */
    private static final int ITEMS_PER_PAGE = 10;


    /**
     * Each constant is appended to a group folder path, so each starts with a slash; a group's
     * icon is the icon.data file in its folder.
     */
    private static String INFO_FILE_NAME = "/info.json";
    private static String IMAGES_DIR_NAME = "/images";
    private static String ICONS_DIR_NAME = "/icons";
    private static String ORDER_FILE_NAME = "/icon.data";
    /**
     * Returned by getOrderKey and set as the order of every group.
     */
    private static String ORDER_KEY = "BgManagerOrder";

    private Context context;
    private List<GroupRes> groups;
    private int[] groupWidths;
    /**
     * Pages each group needs in the bar, indexed like groups; read by BgBarView and, through
     * getPageCounts, by GroupSelectListener.
     */
    private int[] pageCounts;

    /**
     * Asset folder holding one subfolder per built-in image group.
     */
    private String builtinBgDir = "bgstyle1/custombg";

    public BgManager(Context context) {
        this.context = context;
        groups = new ArrayList<GroupRes>();
        // Online groups are added first; load order only survives sorting for groups whose orders
        // compare equal (see sortGroups).
        loadOnlineGroups();
        loadBuiltinGroups();
        sortGroups();

        groupWidths = new int[groups.size()];
        pageCounts = new int[groups.size()];
        // The loop runs after sorting, so both arrays follow the same order as groups and as the
        // bar's pages.
        for (int i = 0; i < groups.size(); ++i) {
            groupWidths[i] = groups.get(i).getItems().size();
            // The float division rounds up, so a partial page still counts: 60 colors give 6
            // pages, 22 gradients give ceil(2.2) = 3, and a group with no items gives 0.
            pageCounts[i] = (int) Math.ceil((float) groups.get(i).getItems()
                    .size() / ITEMS_PER_PAGE);
        }
    }

    /**
     * Builds one gradient item. The two colors go into a two-element array in the given order, and
     * gradientType is a GradientDrawable constant that GradientRes.createDrawable acts on.
     */
    private WBRes createGradientRes(String name, int color1, int color2,
                                          GradientDrawable.Orientation orientation, int gradientType) {
        int i_1[] = new int[2];
        i_1[0] = color1;
        i_1[1] = color2;
        GradientRes gres = new GradientRes();
        gres.setContext(context);
        gres.setName(name);
        gres.setIconType(WBRes.LocationType.ASSERT);
        gres.setColors(i_1);
        gres.setOrientation(orientation);
        gres.setGradientType(gradientType);
        return gres;
    }

    /**
     * Builds the built-in gradient group of 22 items in a fixed order, which fills 3 pages. Each
     * entry gives a name, start and end colors as ARGB ints, an orientation and a gradient type.
     */
    private GroupRes createGradientGroup(String name, String showText, String iconPath) {
        GroupRes gbgRes = new GroupRes(this.context);
        gbgRes.setName(name);
        gbgRes.setOrder(getOrderKey());
        gbgRes.setShowText(showText);
        gbgRes.setGroupType(GroupRes.GroupType.ASSERT);
        gbgRes.setIconFileName(iconPath);
        gbgRes.setIconType(WBRes.LocationType.ASSERT);
        gbgRes.addItem(createGradientRes("gradientbg01",
                -9706779, -1251145,
                GradientDrawable.Orientation.TOP_BOTTOM,
                GradientDrawable.LINEAR_GRADIENT));
        gbgRes.addItem(createGradientRes("gradientbg02",
                -4398850, -6553931,
                GradientDrawable.Orientation.LEFT_RIGHT,
                GradientDrawable.LINEAR_GRADIENT));
        gbgRes.addItem(createGradientRes("gradientbg03",
                -598312, -1223551,
                GradientDrawable.Orientation.TR_BL,
                GradientDrawable.LINEAR_GRADIENT));
        gbgRes.addItem(createGradientRes("gradientbg04",
                -4526367, -487532,
                GradientDrawable.Orientation.TL_BR,
                GradientDrawable.LINEAR_GRADIENT));
        // Items 05, 10 and 15 use RADIAL_GRADIENT, for which GradientRes swaps the two colors and
        // sets a fixed radius.
        gbgRes.addItem(createGradientRes("gradientbg05",
                -1071367, -544298,
                GradientDrawable.Orientation.TOP_BOTTOM,
                GradientDrawable.RADIAL_GRADIENT));
        gbgRes.addItem(createGradientRes("gradientbg06",
                -3675921, -2378512,
                GradientDrawable.Orientation.TOP_BOTTOM,
                GradientDrawable.LINEAR_GRADIENT));
        gbgRes.addItem(createGradientRes("gradientbg07",
                -2560851, -544298,
                GradientDrawable.Orientation.LEFT_RIGHT,
                GradientDrawable.LINEAR_GRADIENT));
        gbgRes.addItem(createGradientRes("gradientbg08",
                -927307, -1010256,
                GradientDrawable.Orientation.TR_BL,
                GradientDrawable.LINEAR_GRADIENT));
        gbgRes.addItem(createGradientRes("gradientbg09",
                -3545358, -1062984,
                GradientDrawable.Orientation.TL_BR,
                GradientDrawable.LINEAR_GRADIENT));
        gbgRes.addItem(createGradientRes("gradientbg10",
                -1263954, -5259279,
                GradientDrawable.Orientation.TOP_BOTTOM,
                GradientDrawable.RADIAL_GRADIENT));
        gbgRes.addItem(createGradientRes("gradientbg11",
                -2506753, -8198913,
                GradientDrawable.Orientation.TOP_BOTTOM,
                GradientDrawable.LINEAR_GRADIENT));
        gbgRes.addItem(createGradientRes("gradientbg12",
                -8655672, -7885580,
                GradientDrawable.Orientation.LEFT_RIGHT,
                GradientDrawable.LINEAR_GRADIENT));
        gbgRes.addItem(createGradientRes("gradientbg13",
                -1070695, -2190870,
                GradientDrawable.Orientation.TR_BL,
                GradientDrawable.LINEAR_GRADIENT));
        gbgRes.addItem(createGradientRes("gradientbg14",
                -721483, -9643099,
                GradientDrawable.Orientation.TL_BR,
                GradientDrawable.LINEAR_GRADIENT));
        gbgRes.addItem(createGradientRes("gradientbg15",
                -1257762, -6838026,
                GradientDrawable.Orientation.TOP_BOTTOM,
                GradientDrawable.RADIAL_GRADIENT));
        gbgRes.addItem(createGradientRes("gradientbg16",
                -9774032, -263195,
                GradientDrawable.Orientation.LEFT_RIGHT,
                GradientDrawable.LINEAR_GRADIENT));
        gbgRes.addItem(createGradientRes("gradientbg17",
                -15409689, -6558310,
                GradientDrawable.Orientation.TOP_BOTTOM,
                GradientDrawable.LINEAR_GRADIENT));
        gbgRes.addItem(createGradientRes("gradientbg18",
                -4542321, -13588738,
                GradientDrawable.Orientation.BL_TR,
                GradientDrawable.LINEAR_GRADIENT));
        gbgRes.addItem(createGradientRes("gradientbg19",
                -1324389, -1577,
                GradientDrawable.Orientation.TL_BR,
                GradientDrawable.LINEAR_GRADIENT));
        gbgRes.addItem(createGradientRes("gradientbg20",
                -2189091, -8892972,
                GradientDrawable.Orientation.LEFT_RIGHT,
                GradientDrawable.LINEAR_GRADIENT));
        gbgRes.addItem(createGradientRes("gradientbg21",
                -1048577, -10107938,
                GradientDrawable.Orientation.TOP_BOTTOM,
                GradientDrawable.LINEAR_GRADIENT));
        gbgRes.addItem(createGradientRes("gradientbg22",
                -2434832, -140575,
                GradientDrawable.Orientation.BL_TR,
                GradientDrawable.LINEAR_GRADIENT));
        return gbgRes;
    }

    /**
     * Adds the color group, then the gradient group, then one group per entry of builtinBgDir in
     * listed order. If listing the folder throws, no asset groups are added but the first two
     * stay. Errors inside one asset folder are handled in createAssetGroup and still add that
     * group.
     */
    private void loadBuiltinGroups() {
        groups.add(createColorGroup("color_group", "ColorBg", "bgstyle1/colorbg/icon.png"));
        groups.add(createGradientGroup("gradient_group", "GradientBg", "bgstyle1/gradientbg/icon.png"));
        try {
            AssetManager am = context.getAssets();
            String[] filenames = FileUtils.listAsset(context, builtinBgDir);

            if (filenames != null) {
                for (int i = 0; i < filenames.length; ++i) {
                    GroupRes groupRes = createAssetGroup(filenames[i]);
                    groups.add(groupRes);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each entry of the online folder, file or directory, is tried as a group; entries without a
     * readable info.json yield null and are dropped. listFiles returns null when the folder does
     * not exist or is not a directory, and then no online groups are added.
     */
    private void loadOnlineGroups() {
        String dir = getOnlineDir();
        File file = new File(dir);
        File[] subFiles = file.listFiles();

        if (subFiles != null) {
            for (int i = 0; i < subFiles.length; ++i) {
                if (subFiles[i] != null) {
                    GroupRes or = createOnlineGroup(subFiles[i]);
                    if (or != null)
                        groups.add(or);
                }
            }
        }
    }

    /**
     * Orders groups by GroupRes.getOrder(). Collections.sort is stable, so groups that compare
     * equal keep their load order: online groups, then color, gradient and asset groups.
     */
    private void sortGroups() {
        Collections.sort(groups, new OrderComparator(this));
    }

    public int[] getPageCounts() {
        return pageCounts;
    }

    public List<GroupRes> getGroupList() {
        return groups;
    }

    /**
     * Uses external storage when StorageChecker reports it available, otherwise the app's internal
     * files folder. Both roots get the same suffix built from the application package name.
     */
    public String getOnlineDir() {
        String packageName = context.getApplicationContext().getPackageName();
        if (StorageChecker.isStorageAvailable()) {
            return Environment.getExternalStorageDirectory().getPath() + "/" + packageName + ".onlinestore/.material/background";
        } else {
            return context.getFilesDir().getAbsolutePath() + "/" + packageName + ".onlinestore/.material/background";
        }

    }

    /**
     * Builds the built-in solid color group: 60 items named colorbg01 to colorbg60, each an ARGB
     * int, which fill 6 pages in the bar. Its display text is ColorBg and its icon is an asset
     * path.
     */
    private GroupRes createColorGroup(String name, String showText, String iconPath) {
        GroupRes cbgRes = new GroupRes(context);
        cbgRes.setName(name);
        cbgRes.setOrder(getOrderKey());
        cbgRes.setGroupType(GroupRes.GroupType.ASSERT);
        cbgRes.setIconFileName(iconPath);
        cbgRes.setIconType(WBRes.LocationType.ASSERT);
        cbgRes.setShowText(showText);
        cbgRes.addItem(createColorRes("colorbg01", 0xffffffff));
        cbgRes.addItem(createColorRes("colorbg02", 0xff000000));
        cbgRes.addItem(createColorRes("colorbg03", -7701));
        cbgRes.addItem(createColorRes("colorbg04", -17743));
        cbgRes.addItem(createColorRes("colorbg05", -13908));
        cbgRes.addItem(createColorRes("colorbg06", -1920859));
        cbgRes.addItem(createColorRes("colorbg07", -1784143));
        cbgRes.addItem(createColorRes("colorbg08", -792616));
        cbgRes.addItem(createColorRes("colorbg09", -68929));
        cbgRes.addItem(createColorRes("colorbg10", -3150156));
        cbgRes.addItem(createColorRes("colorbg11", -4722737));
        cbgRes.addItem(createColorRes("colorbg12", -3674645));
        cbgRes.addItem(createColorRes("colorbg13", -2039059));
        cbgRes.addItem(createColorRes("colorbg14", -15652164));
        cbgRes.addItem(createColorRes("colorbg15", -16729662));
        cbgRes.addItem(createColorRes("colorbg16", -11156677));
        cbgRes.addItem(createColorRes("colorbg17", -3948996));
        cbgRes.addItem(createColorRes("colorbg18", -3647205));
        cbgRes.addItem(createColorRes("colorbg19", -3604466));
        cbgRes.addItem(createColorRes("colorbg20", -6157635));
        cbgRes.addItem(createColorRes("colorbg21", -13229243));
        cbgRes.addItem(createColorRes("colorbg22", -11984064));
        cbgRes.addItem(createColorRes("colorbg23", -10479585));
        cbgRes.addItem(createColorRes("colorbg24", -12573142));
        cbgRes.addItem(createColorRes("colorbg25", -11525857));
        cbgRes.addItem(createColorRes("colorbg26", -10016216));
        cbgRes.addItem(createColorRes("colorbg27", -7973819));
        cbgRes.addItem(createColorRes("colorbg28", -8231867));
        cbgRes.addItem(createColorRes("colorbg29", -8229279));
        cbgRes.addItem(createColorRes("colorbg30", -9744334));
        cbgRes.addItem(createColorRes("colorbg31", -12107224));
        cbgRes.addItem(createColorRes("colorbg32", -12562380));
        cbgRes.addItem(createColorRes("colorbg33", -16763343));
        cbgRes.addItem(createColorRes("colorbg34", -2500135));
        cbgRes.addItem(createColorRes("colorbg35", -5723992));
        cbgRes.addItem(createColorRes("colorbg36", -11250604));
        cbgRes.addItem(createColorRes("colorbg37", -14277082));
        cbgRes.addItem(createColorRes("colorbg38", -5029252));
        cbgRes.addItem(createColorRes("colorbg39", -5807969));
        cbgRes.addItem(createColorRes("colorbg40", -10335043));
        cbgRes.addItem(createColorRes("colorbg41", -13350725));
        cbgRes.addItem(createColorRes("colorbg42", -14713174));
        cbgRes.addItem(createColorRes("colorbg43", -16418177));
        cbgRes.addItem(createColorRes("colorbg44", -16735596));
        cbgRes.addItem(createColorRes("colorbg45", -14501230));
        cbgRes.addItem(createColorRes("colorbg46", -11229837));
        cbgRes.addItem(createColorRes("colorbg47", -10371198));
        cbgRes.addItem(createColorRes("colorbg48", -8205157));
        cbgRes.addItem(createColorRes("colorbg49", -5125515));
        cbgRes.addItem(createColorRes("colorbg50", -3614387));
        cbgRes.addItem(createColorRes("colorbg51", -2299283));
        cbgRes.addItem(createColorRes("colorbg52", -1114541));
        cbgRes.addItem(createColorRes("colorbg53", -67233));
        cbgRes.addItem(createColorRes("colorbg54", -71574));
        cbgRes.addItem(createColorRes("colorbg55", -209810));
        cbgRes.addItem(createColorRes("colorbg56", -25804));
        cbgRes.addItem(createColorRes("colorbg57", -26505));
        cbgRes.addItem(createColorRes("colorbg58", -1416399));
        cbgRes.addItem(createColorRes("colorbg59", -1882035));
        cbgRes.addItem(createColorRes("colorbg60", -708809));
        return cbgRes;
    }

    @Override
    public List<GroupRes> getGroups() {
        return groups;
    }

    /**
     * Solid color item; only the name, the color and an asset icon type are set, with no icon file
     * name.
     */
    private WBRes createColorRes(String name, int color) {
        WBColorRes ccres = new WBColorRes();
        ccres.setName(name);
        ccres.setColor(color);
        ccres.setIconType(WBRes.LocationType.ASSERT);
        return ccres;
    }

    /**
     * Builds a group from the assets at builtinBgDir/name. The folder name is set first and
     * replaced by the name from info.json once that is read, so a read failure leaves the folder
     * name. An IOException ends loading and returns the group as filled so far, possibly with no
     * items.
     */
    private GroupRes createAssetGroup(String name) {
        GroupRes groupRes = new GroupRes(context);
        groupRes.setName(name);
        groupRes.setGroupType(GroupRes.GroupType.ASSERT);
        groupRes.setOrder(getOrderKey());
        try {
            String filePath = builtinBgDir + "/" + name;
            groupRes.setOlFilePath(filePath);
            groupRes.setIconFileName(filePath + ORDER_FILE_NAME);
            groupRes.setIconType(WBRes.LocationType.ASSERT);
            // readAsset joins the lines without breaks; fastjson then fills BgInfo's name,
            // showText and scaleType from the matching keys.
            String jsonStr = FileUtils.readAsset(context, filePath + INFO_FILE_NAME);
            BgInfo bgInfo = JSON.parseObject(jsonStr, BgInfo.class);
            groupRes.setName(bgInfo.getName());
            groupRes.setShowText(bgInfo.getShowText());

            String imagesPath = filePath + IMAGES_DIR_NAME;
            String iconsPath = filePath + ICONS_DIR_NAME;
            AssetManager am = context.getAssets();
            String[] imageFiles = am.list(imagesPath);
            String[] iconFiles = am.list(iconsPath);
            // Images and icons are paired by index in the order AssetManager lists them; if the
            // counts differ, the group gets no items.
            if (imageFiles.length == iconFiles.length) {
                if (imageFiles != null) {
                    for (int i = 0; i < imageFiles.length; ++i) {
                        WBImageRes or = createImageRes(imageFiles[i],
                                imagesPath + "/" + imageFiles[i],
                                iconsPath + "/" + iconFiles[i], bgInfo.getScaleType(), false);
                        groupRes.addItem(or);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return groupRes;
    }

    /**
     * Expects the group files inside a folder that repeats the directory name, e.g.
     * background/abc/abc/info.json. Returns null when info.json is missing or cannot be read or
     * parsed.
     */
    private GroupRes createOnlineGroup(File absPath) {
        String filePath = absPath.getPath() + "/" + absPath.getName();
        try {
            GroupRes groupRes = new GroupRes(this.context);
            groupRes.setOlFilePath(filePath);
            groupRes.setIconFileName(filePath + ORDER_FILE_NAME);
            groupRes.setIconType(WBRes.LocationType.ONLINE);
            groupRes.setGroupType(GroupRes.GroupType.ONLINE);
            String jsonStr = FileUtils.readFile(filePath + INFO_FILE_NAME);
            // readFile returns null when the file cannot be opened, and the existence check
            // repeats that test, so a missing info.json falls through to the final return null.
            if (jsonStr != null && new File(filePath + INFO_FILE_NAME).exists()) {
                BgInfo bgInfo = JSON.parseObject(jsonStr, BgInfo.class);
                groupRes.setName(bgInfo.getName());
                groupRes.setOrder(getOrderKey());
                groupRes.setShowText(bgInfo.getShowText());
                String imagesPath = filePath + IMAGES_DIR_NAME;
                String iconsPath = filePath + ICONS_DIR_NAME;
                // Only files ending in ".data" count as images or icons, and they are paired by
                // index in name order. A count mismatch leaves the group empty, but it is still
                // returned.
                File[] imageFiles = new File(imagesPath).listFiles(new FileUtils.SuffixFilter(".data"));
                File[] iconFiles = new File(iconsPath).listFiles(new FileUtils.SuffixFilter(".data"));
                // If either folder is missing, the group has no items but is still returned.
                if (imageFiles != null && iconFiles != null) {
                    Arrays.sort(imageFiles);
                    Arrays.sort(iconFiles);
                    if (imageFiles.length == iconFiles.length) {
                        for (int i = 0; i < imageFiles.length; ++i) {
                            // The item name is the image file name with its suffix, for example
                            // 01.data.
                            WBImageRes res = createImageRes(imageFiles[i].getName(),
                                    imageFiles[i].getPath(),
                                    iconFiles[i].getPath(), bgInfo.getScaleType(), true);
                            groupRes.addItem(res);
                        }
                    }
                }
                return groupRes;
            }
        } catch (IOException | RuntimeException e) {
            // An info.json that is cut short or malformed skips the group as a missing one does.
        }
        return null;
    }

    /**
     * Sets the icon and image paths; ol picks ONLINE location types for store files and ASSERT for
     * assets. scaleType 1 maps to FitType.TITLE, 2 to FitType.SCALE, and any other value leaves
     * the WBImageRes default.
     */
    private WBImageRes createImageRes(String name, String imageFile, String iconFile, int scaleType,
                                      boolean ol) {
        WBImageRes ires = new WBImageRes();
        ires.setName(name);
        ires.setIconFileName(iconFile);
        ires.setIconType(ol ? WBRes.LocationType.ONLINE : WBRes.LocationType.ASSERT);
        ires.setImageFileName(imageFile);
        ires.setImageType(ol ? WBRes.LocationType.ONLINE : WBRes.LocationType.ASSERT);
        if (scaleType == 1) {
            ires.setScaleType(WBImageRes.FitType.TITLE);
        } else if (scaleType == 2) {
            ires.setScaleType(WBImageRes.FitType.SCALE);
        }
        return ires;
    }

    @Override
    public String getOrderKey() {
        return ORDER_KEY;
    }
}
