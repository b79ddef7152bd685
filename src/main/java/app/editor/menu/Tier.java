/*
 * Unlock tiers returned by EffectUsage.getTier; their ordinal order decides the locktype label
 * that gets logged.
 */
package app.editor.menu;

public enum Tier {
    Free,

    Pro,

    Video,

    LimitFree
}
