package app.store;

/**
 * The form of a theme (topic), as "theme_form" names it and "tt" stores it as a code from 1 to 9
 * (see LifecycleTypeMapper). Its stage decides when EntryDispatcher records a behaviour.
 */
public final class Destination {
    public final String name;
    public final int code;
    public final Stage category;

    public Destination(String name, int code, Stage category) {
        this.name = name;
        this.code = code;
        this.category = category;
    }

    public static final Destination LIFECYCLE = new Destination("lifecycle", 1, Stage.companion.always());
    public static final Destination NATIVE_LIFECYCLE = new Destination("native_lifecycle", 2, Stage.companion.onChange());
    public static final Destination SHORT_LIFECYCLE = new Destination("short_lifecycle", 3, Stage.companion.always());
    public static final Destination COMMON_TOPIC = new Destination("common_topic", 4, Stage.companion.onLabelChange());
    public static final Destination LIMITED_CHANCE = new Destination("limited_chance", 5, Stage.companion.onUpdate());
    public static final Destination CONTENT_CHANCE = new Destination("content_chance", 6, Stage.companion.onUpdate());
    public static final Destination EVERYDAY = new Destination("everyday", 7, Stage.companion.onLabelChange());
    public static final Destination SINGLE = new Destination("single", 8, Stage.companion.onChange());
    public static final Destination DIALOG = new Destination("dialog", 9, Stage.companion.onUpdate());

    /** Topics without a form of their own are plain lifecycle topics. */
    public static final Destination DEFAULT = LIFECYCLE;
    /** Common topics are shared by every group. */
    public static final Destination GLOBAL = COMMON_TOPIC;

    public static final Constants CONSTANTS = new Constants();
    public static final Constants Companion = CONSTANTS;

    /**
     * A form whose stage always or on change records a behaviour.
     */
    public boolean hasDefaultCategory() {
        return Stage.companion.always().equals(category) || Stage.companion.onChange().equals(category);
    }

    /**
     * Everyday topics are refreshed in the background only.
     */
    public boolean supportsForeground() {
        return this != EVERYDAY;
    }

    public boolean isGlobal() {
        return code == GLOBAL.code;
    }

    @Override
    public String toString() {
        return name;
    }

    public static final class Constants {
        private static final Destination[] BY_CODE = {null, LIFECYCLE, NATIVE_LIFECYCLE, SHORT_LIFECYCLE,
                COMMON_TOPIC, LIMITED_CHANCE, CONTENT_CHANCE, EVERYDAY, SINGLE, DIALOG};

        public Destination getLifecycle() { return LIFECYCLE; }
        public Destination getNativeLifecycle() { return NATIVE_LIFECYCLE; }
        public Destination getShortLifecycle() { return SHORT_LIFECYCLE; }
        public Destination getCommonTopic() { return COMMON_TOPIC; }
        public Destination getLimitedChance() { return LIMITED_CHANCE; }
        public Destination getContentChance() { return CONTENT_CHANCE; }
        public Destination getEveryday() { return EVERYDAY; }
        public Destination getSingle() { return SINGLE; }
        public Destination getDialog() { return DIALOG; }
        public Destination getDefault() { return DEFAULT; }
        public Destination lifecycle() { return LIFECYCLE; }
        public Destination nativeLifecycle() { return NATIVE_LIFECYCLE; }
        public Destination shortLifecycle() { return SHORT_LIFECYCLE; }
        public Destination commonTopic() { return COMMON_TOPIC; }
        public Destination limitedChance() { return LIMITED_CHANCE; }
        public Destination contentChance() { return CONTENT_CHANCE; }
        public Destination everyday() { return EVERYDAY; }
        public Destination single() { return SINGLE; }
        public Destination dialog() { return DIALOG; }
        /** Native lifecycle topics carry ids that the server may replace. */
        public Destination primary() { return NATIVE_LIFECYCLE; }
        /** Single topics are named to the entry store when a day passes. */
        public Destination secondary() { return SINGLE; }
        /** The forms whose behaviours upload at once. */
        public Destination getTargetB() { return NATIVE_LIFECYCLE; }
        public Destination getTargetE() { return LIMITED_CHANCE; }
        public Destination getBackground() { return EVERYDAY; }

        public Destination code1() { return BY_CODE[1]; }
        public Destination code2() { return BY_CODE[2]; }
        public Destination code3() { return BY_CODE[3]; }
        public Destination code4() { return BY_CODE[4]; }
        public Destination code5() { return BY_CODE[5]; }
        public Destination code6() { return BY_CODE[6]; }
        public Destination code7() { return BY_CODE[7]; }
        public Destination code8() { return BY_CODE[8]; }
        public Destination code9() { return BY_CODE[9]; }
        public Destination tier1() { return BY_CODE[1]; }
        public Destination tier2() { return BY_CODE[2]; }
        public Destination tier3() { return BY_CODE[3]; }
        public Destination tier4() { return BY_CODE[4]; }
        public Destination tier5() { return BY_CODE[5]; }
        public Destination tier6() { return BY_CODE[6]; }
        public Destination tier7() { return BY_CODE[7]; }
        public Destination tier8() { return BY_CODE[8]; }
        public Destination tier9() { return BY_CODE[9]; }
    }
}
