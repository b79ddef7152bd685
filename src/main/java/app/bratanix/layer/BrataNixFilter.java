/*
 * Draws sticker layers over a camera frame as one filter stage. filter asks the current frame
 * source for face detection and turns blending on. It then hands each sticker layer to the
 * renderer registered for that layer's zone, along with the shared shader program, the target
 * framebuffer, the detected faces and one animator shared by every layer. The sticker data can be
 * swapped through setBrataNixInfo and resetBrataNixInfo, and filter reads whichever value is
 * current when it runs.
 */
package app.bratanix.layer;

import android.opengl.GLES20;

import app.face.FaceResultHolder;
import app.gl.frame.FaceDetectable;
import app.gl.frame.FilterRunner;
import app.gl.frame.FrameSource;
import app.gl.frame.GLFramebuffer;
import app.collage.filter.PassThroughFilter;
import app.collage.filter.TextureFilter;
import app.bratanix.layer.render.LayerRenderer;
import app.bratanix.layer.render.impl.BackgroundLayerRenderer;
import app.bratanix.layer.render.impl.FaceLayerRenderer;
import app.bratanix.layer.render.impl.ForegroundLayerRenderer;
import app.sticker.parser.StickerData;
import sticker.layer.Layer;
import sticker.layer.StickerLayer;
import sticker.layer.StickerZone;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import photoeditor.collage.maker.photo.editor.R;

public final class BrataNixFilter extends TextureFilter {
    /**
     * Sticker set drawn by filter; the setter and reset method replace it wholesale, and nothing
     * is drawn unless it reports isAvailable.
     */
    public StickerData brataNixInfo = StickerData.Companion.create();
    /**
     * One animator instance serves all renderers and all frames, so whatever frame state it keeps
     * carries over between filter calls.
     */
    public final BrataNixAnimator layerImageHelper = new BrataNixAnimator();
    /**
     * Holds one renderer per zone, filled in the constructor; filter looks renderers up by zone
     * key only.
     */
    public final Map<StickerZone, LayerRenderer> layerRenderers = new LinkedHashMap();

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        if (this.brataNixInfo.isAvailable()) {
            FrameSource source = FilterRunner.Companion.currentSource();
            // Without face detection on the source, the frame is returned untouched, even when no
            // layer needs a face.
            if (!(source instanceof FaceDetectable)) {
                return framebuffer;
            }
            FaceResultHolder humanAction = ((FaceDetectable) source).detect();
            // A non-recyclable input is first passed through a PassThroughFilter; that result, not
            // the input, receives the stickers and is returned.
            if (!framebuffer.isRecyclable()) {
                framebuffer = new PassThroughFilter().filter(framebuffer);
            }
            List<Layer> generateLayers = this.brataNixInfo.getStickerLayers();
            // 3042 is GL_BLEND. For colour, GL_ONE with GL_ONE_MINUS_SRC_ALPHA lays premultiplied
            // layer colour over the frame. For alpha, GL_ZERO with GL_ONE leaves the frame's alpha
            // as it was.
            GLES20.glEnable(3042);
            GLES20.glBlendFuncSeparate(1, 771, 0, 1);
            // Layers draw in list order, so later layers cover earlier ones; each must be a
            // StickerLayer or the cast below throws.
            for (Layer layer : generateLayers) {
                // Pick the renderer by the layer's zone; unknown zones are drawn as foreground.
                int zone = ((StickerLayer) layer).layerInfo.zone;
                StickerZone stickerZone = StickerZone.FOREGROUND;
                if (zone != stickerZone.value) {
                    stickerZone = StickerZone.BACKGROUND;
                    if (zone != stickerZone.value) {
                        stickerZone = StickerZone.FACE;
                        if (zone != stickerZone.value) {
                            stickerZone = StickerZone.FOREGROUND;
                        }
                    }
                }
                LayerRenderer renderer = this.layerRenderers.get(stickerZone);
                // instanceof is also false for null, so a zone without a registered renderer is
                // skipped.
                if (renderer instanceof LayerRenderer) {
                    renderer.render(this.program, framebuffer, humanAction, this.layerImageHelper, layer);
                }
            }
            // Blend state is global GL state, so it is switched off again once all layers are
            // drawn.
            GLES20.glDisable(3042);
        }
        return framebuffer;
    }

    public BrataNixFilter() {
        // Hands the vertex and fragment shader resources to TextureFilter, then registers one
        // renderer for each of the three zones.
        super(R.raw.single_input_v, R.raw.live_sticker_f);

        Map<StickerZone, LayerRenderer> map = this.layerRenderers;

        BackgroundLayerRenderer backgroundLayerRenderer = new BackgroundLayerRenderer();
        map.put(StickerZone.BACKGROUND, backgroundLayerRenderer);

        Map<StickerZone, LayerRenderer> map2 = this.layerRenderers;
        FaceLayerRenderer faceLayerRenderer = new FaceLayerRenderer();
        map2.put(StickerZone.FACE, faceLayerRenderer);

        Map<StickerZone, LayerRenderer> map3 = this.layerRenderers;
        ForegroundLayerRenderer foregroundLayerRenderer = new ForegroundLayerRenderer();
        map3.put(StickerZone.FOREGROUND, foregroundLayerRenderer);

    }

    public final void resetBrataNixInfo() {
        this.brataNixInfo = StickerData.Companion.create();
    }

    /**
     * Stores the reference as given; it must not be null, because filter calls isAvailable on it
     * without a check.
     */
    public final void setBrataNixInfo(StickerData brataNixJsonInfo) {
        this.brataNixInfo = brataNixJsonInfo;
    }
}
