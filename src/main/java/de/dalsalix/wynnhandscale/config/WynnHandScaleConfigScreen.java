/*
 * Builds a scrollable two-page settings screen that edits the hand-render settings kept in
 * WynnHandScaleConfig: a few global flags plus the transform and hotbar slots of one class
 * profile. Every build clears the widgets and re-adds them from the current config, so
 * initialisation, each toggle, page switch and scroll event all go through rebuildWidgets. The
 * class reported by the Wynntils compatibility layer picks which profile the widgets read and
 * write, and the default profile is used when no class is found. Each edit is validated and saved
 * at once through saveLive. LiveSlider maps its 0-to-1 position onto a real range for the numeric
 * fields.
 */
package de.dalsalix.wynnhandscale.config;

import de.dalsalix.wynnhandscale.WynnHandScaleClient;
import de.dalsalix.wynnhandscale.compat.WynntilsCompat;

import java.util.Optional;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleFunction;

import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class WynnHandScaleConfigScreen extends class_437 {
    /**
     * Screen restored by method_25419 when this one closes.
     */
    private final class_437 parent;

    private static final int PAGE_MAIN = 0;
    private static final int PAGE_CURSED_SCALE = 1;
    /**
     * Chooses between buildMainPage and buildCursedScalePage; "Get Cursed" and "Back" switch it
     * and also reset the scroll to the top, since the two pages have different heights.
     */
    private int page = PAGE_MAIN;
    /**
     * Upper-cased class name whose profile is edited, or DEFAULT_PROFILE for the default profile;
     * it stays null only until ensureSelectedClass first runs.
     */
    private String selectedClassType = null;
    /**
     * Position of the class button from the last build, already shifted by scroll, so method_25394
     * can draw the class icon over it.
     */
    private int classButtonX = 0;
    private int classButtonY = 0;
    /**
     * True only when the last build found a Wynntils class; method_25394 draws the icon only while
     * it is set.
     */
    private boolean classButtonVisible = false;
    /**
     * Upper-cased class reported at the last build, or null when none was detected.
     */
    private String visibleRuntimeClassType = null;

    /**
     * Pixels the content is shifted upward; clampScroll keeps it between 0 and the page's maximum.
     */
    private double scrollOffset = 0.0D;
    /**
     * Layout y just past the last row of the page built last, trailing gap included; clampScroll
     * uses it to find the scroll limit.
     */
    private int contentHeight = 0;

    public WynnHandScaleConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Wynn Hand Scale"));
        this.parent = parent;
    }

    public static class_437 create(class_437 parent) {
        return new WynnHandScaleConfigScreen(parent);
    }

    @Override
    protected void method_25426() {
        // Picks the class before the first build, so the first page shown edits the profile of the
        // class in play.
        ensureSelectedClass();
        rebuildWidgets();
    }

    private void rebuildWidgets() {
        // Drops the widgets of the previous build; without this each rebuild would stack a second
        // copy of every button.
        this.method_37067();
        ensureSelectedClass();

        if (page == PAGE_MAIN) {
            buildMainPage();
        } else {
            buildCursedScalePage();
        }

        // Clamping happens after the build because contentHeight is only known once the page has
        // been laid out.
        clampScroll();
    }

    /**
     * Fills the selection only when none exists, so a class chosen by cycling survives later
     * rebuilds. It uses the current Wynntils class upper-cased, or DEFAULT_PROFILE when none is
     * reported.
     */
    private void ensureSelectedClass() {
        if (selectedClassType != null) {
            return;
        }

        Optional<WynntilsCompat.WynnClassInfo> current = WynntilsCompat.getCurrentClass();
        selectedClassType = current
                .map(info -> info.classType().toUpperCase())
                .orElse(WynnHandScaleConfig.DEFAULT_PROFILE);
    }

    /**
     * Turns a layout y into a screen y by subtracting the scroll offset and rounding; for example,
     * a row at 128 with an offset of 18 lands at 110.
     */
    private int scrollY(int y) {
        return (int) Math.round(y - scrollOffset);
    }

    /**
     * Lays out rows top to bottom with a running y that grows by a 24-pixel gap per row, plus
     * extra space between groups. Every widget is bound to the same config, profile and transform
     * objects fetched here.
     */
    private void buildMainPage() {
        WynnHandScaleConfig config = WynnHandScaleConfig.get();
        WynnHandScaleConfig.Profile profile = getSelectedProfile(config);
        WynnHandScaleConfig.Transform transform = profile.transform;

        int centerX = this.field_22789 / 2;
        int x = centerX - 130;
        int y = 16;
        int buttonWidth = 260;
        int buttonHeight = 20;
        int classButtonHeight = 20;
        int gap = 24;

        addClassSelectorButton(x, scrollY(y), buttonWidth, classButtonHeight);
        y += gap + 10;

        // Toggle labels hold the ON/OFF state from the moment they are built, so each handler
        // saves and then rebuilds to show the new state.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Mod Enabled: " + onOff(config.enabled)),
                        button -> {
                            config.enabled = !config.enabled;
                            saveLive();
                            rebuildWidgets();
                        })
                .method_46434(x, scrollY(y), buttonWidth, buttonHeight)
                .method_46431());
        y += gap;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Affect Main Hand: " + onOff(config.affectMainHand)),
                        button -> {
                            config.affectMainHand = !config.affectMainHand;
                            saveLive();
                            rebuildWidgets();
                        })
                .method_46434(x, scrollY(y), buttonWidth, buttonHeight)
                .method_46431());
        y += gap;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Affect Offhand: " + onOff(config.affectOffHand)),
                        button -> {
                            config.affectOffHand = !config.affectOffHand;
                            saveLive();
                            rebuildWidgets();
                        })
                .method_46434(x, scrollY(y), buttonWidth, buttonHeight)
                .method_46431());
        y += gap + 6;

        this.method_37063(class_4185.method_46430(
                        class_2561.method_43470("All Hotbar Slots: " + onOff(profile.areAllHotbarSlotsEnabled())),
                        button -> {
                            // The new value is the opposite of what areAllHotbarSlotsEnabled
                            // reports now, so one press sets every slot to the same state.
                            boolean newValue = !profile.areAllHotbarSlotsEnabled();
                            profile.setAllHotbarSlots(newValue);
                            saveLive();
                            rebuildWidgets();
                        })
                .method_46434(x, scrollY(y), buttonWidth, buttonHeight)
                .method_46431());
        y += gap;

        int smallWidth = 80;
        int smallGap = 10;
        // Three 80-pixel columns with two 10-pixel gaps span 260 pixels, the full buttonWidth, so
        // startX works out equal to x.
        int startX = x + (buttonWidth - (smallWidth * 3 + smallGap * 2)) / 2;

        // Slot index 0 to 8 maps to row slot / 3 and column slot % 3; for example, slot 4 goes to
        // row 1, column 1 and is labelled "Slot 5".
        for (int slot = 0; slot < 9; slot++) {
            // Copied into a final local so the handler lambda can capture it.
            final int slotIndex = slot;
            int row = slot / 3;
            int col = slot % 3;
            int bx = startX + col * (smallWidth + smallGap);
            int by = y + row * gap;

            this.method_37063(class_4185.method_46430(
                            class_2561.method_43470("Slot " + (slotIndex + 1) + ": " + onOff(profile.hotbarSlots[slotIndex])),
                            button -> {
                                profile.hotbarSlots[slotIndex] = !profile.hotbarSlots[slotIndex];
                                saveLive();
                                rebuildWidgets();
                            })
                    .method_46434(bx, scrollY(by), smallWidth, buttonHeight)
                    .method_46431());
        }

        // The grid takes three 24-pixel rows starting at the old y, so adding 72 plus 10 of
        // spacing places the next row below it.
        y += gap * 3 + 10;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Scale Enabled: " + onOff(transform.scaleEnabled)),
                        button -> {
                            transform.scaleEnabled = !transform.scaleEnabled;
                            saveLive();
                            rebuildWidgets();
                        })
                .method_46434(x, scrollY(y), buttonWidth, buttonHeight)
                .method_46431());
        y += gap;

        // Slider handlers only save; LiveSlider refreshes its own label, and a rebuild here would
        // replace the slider while it is being dragged.
        this.method_37063(new LiveSlider(
                x,
                scrollY(y),
                buttonWidth,
                buttonHeight,
                0.05D,
                5.0D,
                transform.uniformScale,
                value -> {
                    // Narrowed to float for the scale and rotation fields, while the position
                    // sliders store the double directly.
                    transform.uniformScale = (float) value;
                    saveLive();
                },
                value -> "Main Scale: " + format(value)
        ));
        y += gap;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Get Cursed"),
                        button -> {
                            page = PAGE_CURSED_SCALE;
                            scrollOffset = 0.0D;
                            rebuildWidgets();
                        })
                .method_46434(x, scrollY(y), buttonWidth, buttonHeight)
                .method_46431());
        y += gap + 6;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Position Enabled: " + onOff(transform.positionEnabled)),
                        button -> {
                            transform.positionEnabled = !transform.positionEnabled;
                            saveLive();
                            rebuildWidgets();
                        })
                .method_46434(x, scrollY(y), buttonWidth, buttonHeight)
                .method_46431());
        y += gap;

        this.method_37063(new LiveSlider(
                x,
                scrollY(y),
                buttonWidth,
                buttonHeight,
                -5.0D,
                5.0D,
                transform.positionX,
                value -> {
                    transform.positionX = value;
                    saveLive();
                },
                value -> "Position X: " + format(value)
        ));
        y += gap;

        this.method_37063(new LiveSlider(
                x,
                scrollY(y),
                buttonWidth,
                buttonHeight,
                -5.0D,
                5.0D,
                transform.positionY,
                value -> {
                    transform.positionY = value;
                    saveLive();
                },
                value -> "Position Y: " + format(value)
        ));
        y += gap;

        this.method_37063(new LiveSlider(
                x,
                scrollY(y),
                buttonWidth,
                buttonHeight,
                -5.0D,
                5.0D,
                transform.positionZ,
                value -> {
                    transform.positionZ = value;
                    saveLive();
                },
                value -> "Position Z: " + format(value)
        ));
        y += gap + 6;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Rotation Enabled: " + onOff(transform.rotationEnabled)),
                        button -> {
                            transform.rotationEnabled = !transform.rotationEnabled;
                            saveLive();
                            rebuildWidgets();
                        })
                .method_46434(x, scrollY(y), buttonWidth, buttonHeight)
                .method_46431());
        y += gap;

        this.method_37063(new LiveSlider(
                x,
                scrollY(y),
                buttonWidth,
                buttonHeight,
                -180.0D,
                180.0D,
                transform.rotationX,
                value -> {
                    transform.rotationX = (float) value;
                    saveLive();
                },
                value -> "Rotation X: " + format(value)
        ));
        y += gap;

        this.method_37063(new LiveSlider(
                x,
                scrollY(y),
                buttonWidth,
                buttonHeight,
                -180.0D,
                180.0D,
                transform.rotationY,
                value -> {
                    transform.rotationY = (float) value;
                    saveLive();
                },
                value -> "Rotation Y: " + format(value)
        ));
        y += gap;

        this.method_37063(new LiveSlider(
                x,
                scrollY(y),
                buttonWidth,
                buttonHeight,
                -180.0D,
                180.0D,
                transform.rotationZ,
                value -> {
                    transform.rotationZ = (float) value;
                    saveLive();
                },
                value -> "Rotation Z: " + format(value)
        ));
        y += gap + 16;

        // With the layout above, the main page ends at y 526: the last rotation slider sits at
        // 486, and 40 is added after it.
        this.contentHeight = y;
        // The bottom buttons use fixed screen coordinates instead of scrollY, so they stay put
        // while the content scrolls.
        addBottomButtons();
    }

    /**
     * Follows the same flow as the main page with a 28-pixel gap, but edits the per-axis scaleX,
     * scaleY and scaleZ of the same transform.
     */
    private void buildCursedScalePage() {
        WynnHandScaleConfig config = WynnHandScaleConfig.get();
        WynnHandScaleConfig.Profile profile = getSelectedProfile(config);
        WynnHandScaleConfig.Transform transform = profile.transform;

        int centerX = this.field_22789 / 2;
        int x = centerX - 130;
        int y = 16;
        int buttonWidth = 260;
        int buttonHeight = 20;
        int classButtonHeight = 20;
        int gap = 28;

        addClassSelectorButton(x, scrollY(y), buttonWidth, classButtonHeight);
        y += gap + 10;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"),
                        button -> {
                            page = PAGE_MAIN;
                            scrollOffset = 0.0D;
                            rebuildWidgets();
                        })
                .method_46434(x, scrollY(y), buttonWidth, buttonHeight)
                .method_46431());
        y += gap + 14;

        this.method_37063(new LiveSlider(
                x,
                scrollY(y),
                buttonWidth,
                buttonHeight,
                0.05D,
                5.0D,
                transform.scaleX,
                value -> {
                    transform.scaleX = (float) value;
                    saveLive();
                },
                value -> "Cursed Scale X: " + format(value)
        ));
        y += gap;

        this.method_37063(new LiveSlider(
                x,
                scrollY(y),
                buttonWidth,
                buttonHeight,
                0.05D,
                5.0D,
                transform.scaleY,
                value -> {
                    transform.scaleY = (float) value;
                    saveLive();
                },
                value -> "Cursed Scale Y: " + format(value)
        ));
        y += gap;

        this.method_37063(new LiveSlider(
                x,
                scrollY(y),
                buttonWidth,
                buttonHeight,
                0.05D,
                5.0D,
                transform.scaleZ,
                value -> {
                    transform.scaleZ = (float) value;
                    saveLive();
                },
                value -> "Cursed Scale Z: " + format(value)
        ));
        y += gap + 8;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset Cursed Scale"),
                        button -> {
                            // Does the same as the bottom Reset button on this page, but offered
                            // inline below the sliders.
                            transform.scaleX = 1.0F;
                            transform.scaleY = 1.0F;
                            transform.scaleZ = 1.0F;
                            saveLive();
                            rebuildWidgets();
                        })
                .method_46434(x, scrollY(y), buttonWidth, buttonHeight)
                .method_46431());
        y += gap + 16;

        // This page ends at y 232: Back at 54, the sliders at 96, 124 and 152, and Reset Cursed
        // Scale at 188, plus 44.
        this.contentHeight = y;
        addBottomButtons();
    }

    /**
     * Stores the button position and visibility for method_25394. With no Wynntils class it adds a
     * disabled notice and forces the default profile; otherwise it adds a button that cycles
     * through the classes.
     */
    private void addClassSelectorButton(int x, int y, int width, int height) {
        Optional<WynntilsCompat.WynnClassInfo> current = WynntilsCompat.getCurrentClass();
        classButtonX = x;
        classButtonY = y;
        classButtonVisible = current.isPresent();

        if (current.isEmpty()) {
            visibleRuntimeClassType = null;
            class_4185 button = class_4185.method_46430(
                    class_2561.method_43470("Wynntils class not detected - using Default"),
                    pressed -> {
                    }
            ).method_46434(x, y, width, height).method_46431();
            // Marked inactive so the notice cannot be pressed.
            button.field_22763 = false;
            this.method_37063(button);
            // Forced even after earlier cycling, so while no class is detected every edit goes to
            // the default profile.
            selectedClassType = WynnHandScaleConfig.DEFAULT_PROFILE;
            return;
        }

        String runtimeClassType = current.get().classType().toUpperCase();
        visibleRuntimeClassType = runtimeClassType;

        // A default or missing selection is replaced by the live class, so the screen moves off
        // the default profile as soon as Wynntils reports a class; any other choice is kept.
        if (selectedClassType == null || selectedClassType.equals(WynnHandScaleConfig.DEFAULT_PROFILE)) {
            selectedClassType = runtimeClassType;
        }

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("     Editing: " + selectedClassType + " | Current: " + runtimeClassType),
                button -> {
                    // Saves and rebuilds after cycling so the label, icon and every bound widget
                    // follow the newly selected profile.
                    cycleSelectedClass();
                    saveLive();
                    rebuildWidgets();
                }
        ).method_46434(x, y, width, height).method_46431());
    }

    /**
     * Steps to the next entry of WYNN_CLASS_TYPES, matching without regard to case. A name that is
     * not found, such as DEFAULT_PROFILE, leaves index 0, so the result is the second entry; the
     * last entry wraps to the first.
     */
    private void cycleSelectedClass() {
        String[] classes = WynnHandScaleConfig.WYNN_CLASS_TYPES;
        int index = 0;

        for (int i = 0; i < classes.length; i++) {
            if (classes[i].equalsIgnoreCase(selectedClassType)) {
                index = i;
                break;
            }
        }

        selectedClassType = classes[(index + 1) % classes.length];
    }

    /**
     * Null or DEFAULT_PROFILE selects config.defaultProfile; any other name is looked up through
     * getProfileForClassType.
     */
    private WynnHandScaleConfig.Profile getSelectedProfile(WynnHandScaleConfig config) {
        if (selectedClassType != null && !selectedClassType.equals(WynnHandScaleConfig.DEFAULT_PROFILE)) {
            return config.getProfileForClassType(selectedClassType);
        }

        return config.defaultProfile;
    }

    /**
     * Reset on the left and Done on the right, each 124 pixels wide with a 12-pixel space between
     * them, placed 32 pixels above the bottom edge.
     */
    private void addBottomButtons() {
        int centerX = this.field_22789 / 2;
        int buttonHeight = 20;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset"),
                        button -> {
                            resetCurrentPage();
                            saveLive();
                            rebuildWidgets();
                        })
                .method_46434(centerX - 130, this.field_22790 - 32, 124, buttonHeight)
                .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> method_25419())
                .method_46434(centerX + 6, this.field_22790 - 32, 124, buttonHeight)
                .method_46431());
    }

    /**
     * Resets only what the current page shows: the main page leaves the cursed scale alone, and
     * the cursed page leaves everything else. On the main page the three hand flags are global
     * config, while the rest belongs to the selected profile.
     */
    private void resetCurrentPage() {
        WynnHandScaleConfig config = WynnHandScaleConfig.get();
        WynnHandScaleConfig.Profile profile = getSelectedProfile(config);
        WynnHandScaleConfig.Transform transform = profile.transform;

        if (page == PAGE_MAIN) {
            config.enabled = true;
            config.affectMainHand = true;
            config.affectOffHand = false;
            profile.setAllHotbarSlots(false);
            // After all slots are cleared, only the first slot is turned back on.
            profile.hotbarSlots[0] = true;

            transform.scaleEnabled = true;
            transform.uniformScale = 1.0F;

            transform.positionEnabled = true;
            transform.positionX = 0.0D;
            transform.positionY = 0.0D;
            transform.positionZ = 0.0D;

            transform.rotationEnabled = false;
            transform.rotationX = 0.0F;
            transform.rotationY = 0.0F;
            transform.rotationZ = 0.0F;
        }

        if (page == PAGE_CURSED_SCALE) {
            transform.scaleX = 1.0F;
            transform.scaleY = 1.0F;
            transform.scaleZ = 1.0F;
        }
    }

    private void clampScroll() {
        // The visible height is the screen height minus 48, which keeps the bottom buttons out of
        // it. For example, a 526-high page on a 300-high screen gives 526 - 252 = 274, while the
        // 232-high cursed page gives 0 and stays pinned at the top.
        double maxScroll = Math.max(0.0D, contentHeight - (this.field_22790 - 48));

        if (scrollOffset < 0.0D) {
            scrollOffset = 0.0D;
        }

        if (scrollOffset > maxScroll) {
            scrollOffset = maxScroll;
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Scrolling down gives a negative verticalAmount, which raises the offset by 18 pixels per
        // unit. The rebuild is needed because widget positions are fixed when they are built, and
        // returning true marks the event as handled.
        scrollOffset -= verticalAmount * 18.0D;
        clampScroll();
        rebuildWidgets();
        return true;
    }

    private static class_2960 getClassIcon(String classType) {
        // Matches the class name without regard to case and builds a texture id under
        // textures/gui/classes in the mod's namespace; any other name falls back to the mage
        // image.
        String imageName = switch (classType.toUpperCase()) {
            case "MAGE" -> "mage.png";
            case "SHAMAN" -> "shaman.png";
            case "WARRIOR" -> "warrior.png";
            case "ARCHER" -> "archer.png";
            case "ASSASSIN" -> "assasin.png";
            default -> "mage.png";
        };

        return class_2960.method_60655(WynnHandScaleClient.MOD_ID, "textures/gui/classes/" + imageName);
    }

    /**
     * Returns an RGB colour per class, with white for null or for any name not listed.
     */
    private static int getClassColor(String classType) {
        if (classType == null) {
            return 0xFFFFFF;
        }

        return switch (classType.toUpperCase()) {
            case "MAGE" -> 0x55AAFF;
            case "ARCHER" -> 0x55FF55;
            case "WARRIOR" -> 0xFFAA00;
            case "ASSASSIN" -> 0xAA55FF;
            case "SHAMAN" -> 0xFF55FF;
            default -> 0xFFFFFF;
        };
    }

    private static String onOff(boolean value) {
        return value ? "ON" : "OFF";
    }

    private static String format(double value) {
        // Two decimals using the default locale; for example, 1.5 becomes "1.50".
        return String.format("%.2f", value);
    }

    /**
     * Runs validate before saving, so what is written is the shared config as validate leaves it.
     */
    private static void saveLive() {
        WynnHandScaleConfig.get().validate();
        WynnHandScaleConfig.save();
    }

    @Override
    public void method_25419() {
        // Saves before handing control back to the parent; the client may be null, in which case
        // only the save happens.
        saveLive();

        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The widgets are drawn first so the icon ends up on top of the class button; it is
        // skipped whenever no class was detected or nothing is selected.
        super.method_25394(context, mouseX, mouseY, delta);

        if (!classButtonVisible || selectedClassType == null || visibleRuntimeClassType == null) {
            return;
        }

        // Draws the icon of the selected class, not the runtime one, as an 18-pixel square 5
        // pixels right and 1 down from the button's corner, over the blank space that starts its
        // label.
        context.method_25302(
                class_10799.field_56883,
                getClassIcon(selectedClassType),
                classButtonX + 5,
                classButtonY + 1,
                0.0F,
                0.0F,
                18,
                18,
                32,
                32,
                32,
                32
        );
    }

    /**
     * A slider whose stored value is a fraction from 0 to 1. It converts that fraction to the
     * min..max range, passes each change to saveConsumer and relabels itself through labelFactory.
     */
    private static class LiveSlider extends class_357 {
        private final double min;
        private final double max;
        private final DoubleConsumer saveConsumer;
        private final DoubleFunction<String> labelFactory;

        private LiveSlider(int x, int y, int width, int height,
                           double min, double max, double current,
                           DoubleConsumer saveConsumer,
                           DoubleFunction<String> labelFactory) {
            // Starts with empty text and the fraction from normalize; the real label is set only
            // after min, max and labelFactory are assigned, since building the label needs them.
            super(x, y, width, height, class_2561.method_43473(), normalize(min, max, current));
            this.min = min;
            this.max = max;
            this.saveConsumer = saveConsumer;
            this.labelFactory = labelFactory;
            method_25346();
        }

        @Override
        protected void method_25346() {
            this.method_25355(class_2561.method_43470(labelFactory.apply(getActualValue())));
        }

        @Override
        protected void method_25344() {
            // Sends the converted value first, then refreshes the label so the text matches the
            // value just stored.
            saveConsumer.accept(getActualValue());
            method_25346();
        }

        private double getActualValue() {
            // A linear map from the fraction; for example, with the -180 to 180 rotation range a
            // fraction of 0.75 gives -180 + 360 * 0.75 = 90.
            return min + (max - min) * this.field_22753;
        }

        private static double normalize(double min, double max, double current) {
            // An empty or reversed range returns 0 rather than dividing by zero or by a negative
            // width.
            if (max <= min) {
                return 0.0D;
            }

            // The inverse of getActualValue, clamped to 0..1; with 0.05 to 5, a current value of
            // 1.0 gives 0.95 / 4.95 ≈ 0.192, and a value of 7 clamps to 1.
            double normalized = (current - min) / (max - min);
            return Math.max(0.0D, Math.min(1.0D, normalized));
        }
    }
}
