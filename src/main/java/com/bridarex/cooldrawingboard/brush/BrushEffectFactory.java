/*
 * Maps each brush type to an effect object that is created once at class load and returned to
 * every caller of getEffect. Some types get their own instance of another type's class: fountain,
 * hard pencil and airbrush draw as pen, oil paint as watercolor, and sparkle as splatter.
 */
package com.bridarex.cooldrawingboard.brush;

import com.bridarex.cooldrawingboard.view.DrawingView;

import java.util.HashMap;
import java.util.Map;

/**
 * 笔刷效果工厂
 */
public class BrushEffectFactory {
    
    /**
     * Written only in the static block. Because entries are shared, each effect's random source
     * serves all strokes of its type.
     */
    private static final Map<DrawingView.BrushType, BrushEffect> effectCache = new HashMap<>();
    
    static {
        effectCache.put(DrawingView.BrushType.PEN, new PenEffect());
        effectCache.put(DrawingView.BrushType.FOUNTAIN, new PenEffect()); // 使用PenEffect作为基础
        effectCache.put(DrawingView.BrushType.SOFT_PENCIL, new SoftPencilEffect());
        effectCache.put(DrawingView.BrushType.HARD_PENCIL, new PenEffect());
        effectCache.put(DrawingView.BrushType.MARKER, new MarkerEffect());
        effectCache.put(DrawingView.BrushType.WATERCOLOR, new WatercolorEffect());
        effectCache.put(DrawingView.BrushType.AIRBRUSH, new PenEffect());
        effectCache.put(DrawingView.BrushType.CALLIGRAPHY, new CalligraphyEffect());
        effectCache.put(DrawingView.BrushType.CRAYON, new CrayonEffect());
        effectCache.put(DrawingView.BrushType.CHALK, new ChalkEffect());
        effectCache.put(DrawingView.BrushType.NEON, new NeonEffect());
        effectCache.put(DrawingView.BrushType.INK, new InkEffect());
        effectCache.put(DrawingView.BrushType.SPLATTER, new SplatterEffect());
        effectCache.put(DrawingView.BrushType.OIL_PAINT, new WatercolorEffect());
        effectCache.put(DrawingView.BrushType.SPARKLE, new SplatterEffect());
        effectCache.put(DrawingView.BrushType.ERASER, new EraserEffect());
    }
    
    /**
     * A type with no entry, or null, gets a new uncached PenEffect on every call.
     */
    public static BrushEffect getEffect(DrawingView.BrushType brushType) {
        BrushEffect effect = effectCache.get(brushType);
        if (effect == null) {
            return new PenEffect(); // 默认返回笔
        }
        return effect;
    }
}
