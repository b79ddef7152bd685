/*
 * Builds a separable Gaussian blur whose fragment shader source is generated in the constructor
 * from the pixel radius. filter runs it twice: a horizontal pass into one pooled framebuffer, then
 * a vertical pass from that into another. Both passes share the generated source and differ only
 * in their texel step uniforms, which are refreshed when the input size changes. A radius that
 * yields no taps falls back to a pass-through shader.
 */
package app.collage.filter;

import app.gl.frame.FrameFilter;
import app.gl.frame.GLContextManager;
import app.gl.frame.GLFramebuffer;
import app.gl.frame.ShaderProgram;
import app.gl.frame.ShaderSourceLoader;

import java.util.Arrays;
import java.util.Locale;

import photoeditor.collage.maker.photo.editor.R;

public final class GaussianBlurFilter implements FrameFilter {
    public int width;
    public int height;
    /**
     * Multiplier on the texel step; it is fixed at 1, so each step spans one pixel.
     */
    public final float scale;
    public final ShaderProgram horizontalPass;
    public final ShaderProgram verticalPass;

    public GaussianBlurFilter(int pixelRadius) {
        String fShaderStr;

        this.scale = 1.0F;

        int blurSize;
        if (pixelRadius >= 1) {
            double doubleRadius = pixelRadius;
            double kernelIntensity2 = Math.pow(doubleRadius, 2.0D) * -2.0D;
            double kernelIntensity = Math.sqrt(Math.pow(doubleRadius, 2.0D) * 2.0D * Math.PI);

            // Finds the distance at which the unnormalised Gaussian weight falls to 1/256. For
            // radius 4 this is the square root of -32 times log(10.03 / 256), about 10.18, floored
            // to 10; radius 1 gives 3. Above a radius of about 102 the log turns positive, the
            // square root is NaN, the int cast yields 0, and the pass-through shader is chosen.
            int kernelSize = (int) Math.floor(Math.sqrt(Math.log(kernelIntensity * 0.00390625F) * kernelIntensity2));

            // Rounding up to an even count lets the side taps split into whole pairs; for radius
            // 1, 3 becomes 4.
            blurSize = kernelSize + kernelSize % 2; // make it even
        } else {
            blurSize = 0;
        }

        if ((blurSize < 1)) {
            fShaderStr = ShaderSourceLoader.INSTANCE.loadShaderSource(R.raw.pass_through_f);
        } else {
            // calculate kernel
            float[] kernel = new float[blurSize + 1];
            {
                double doubleRadius = pixelRadius;
                // This is the factor 1/sqrt(2πr²). The later division by the weight sum makes the
                // final weights independent of it.
                double invSigma = 1.0D / Math.sqrt(Math.pow(doubleRadius, 2.0D) * 2.0D * Math.PI);

                float fWeightSum = 0.0F;
                for (int i = 0; i < kernel.length; ++i) {
                    kernel[i] = (float) (Math.exp(-Math.pow(i, 2.0D) / (Math.pow(doubleRadius, 2.0D) * 2.0D)) * invSigma);
                    // every weight except the centre one is used on both sides
                    fWeightSum += i == 0 ? kernel[i] : 2.0F * kernel[i];
                }

                for (int i = 0; i < kernel.length; ++i) {
                    // After this step the centre weight plus twice each side weight equals one, so
                    // overall brightness is kept.
                    kernel[i] /= fWeightSum;
                }
            }

            // blurSize is always even here, so this is just blurSize / 2; 10 side taps give 5
            // merged samples per side.
            int offsetCount = blurSize % 2 + blurSize / 2;

            float[] offsets;
            StringBuilder sb = new StringBuilder();
            {
                // two neighbouring taps are merged into one linearly interpolated sample
                offsets = new float[offsetCount];

                for (int i = 0; i < offsets.length; ++i) {
                    // Each offset is the weight-averaged position of taps 2i+1 and 2i+2. With
                    // weights 0.3 and 0.1, taps 1 and 2 merge at (0.3·1 + 0.1·2) / 0.4 = 1.25
                    // pixels.
                    offsets[i] = (kernel[i * 2 + 2] * (i * 2 + 2) + kernel[i * 2 + 1] * (i * 2 + 1)) / (kernel[i * 2 + 1] + kernel[i * 2 + 2]);
                }
            }

            {
                // Locale.US keeps a dot as the decimal separator, which GLSL literals need; %f
                // writes six decimal places.
                Locale locale = Locale.US;
                String str = "\nvarying highp vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nuniform highp float texelWidthOffset;\nuniform highp float texelHeightOffset;\n\n\nvoid main()\n{\n    highp vec2 blurCoordinates[%d];\n    highp vec2 singleStepOffset = vec2(texelWidthOffset, texelHeightOffset);\n    lowp vec4 sum = vec4(0.0);\n";
                // The array holds the centre plus one sample on each side per offset, so 5 offsets
                // give 11 entries.
                Object[] args = new Object[]{offsetCount * 2 + 1};

                String dest = String.format(locale, str, Arrays.copyOf(args, args.length));

                sb.append(dest);

                Locale destination = Locale.US;
                Object[] objects = new Object[0];
                dest = String.format(destination, "blurCoordinates[0] = textureCoordinate;\n", Arrays.copyOf(objects, objects.length));

                sb.append(dest);

                int i = 0;
                while (i < offsets.length) {
                    Locale destination1 = Locale.US;
                    Object[] objects1 = new Object[]{2 * i + 1, offsets[i], 2 * i + 2, offsets[i]};
                    dest = String.format(destination1, "\nblurCoordinates[%d] = textureCoordinate + singleStepOffset * %f;\nblurCoordinates[%d] = textureCoordinate - singleStepOffset * %f;", Arrays.copyOf(objects1, objects1.length));

                    sb.append(dest);
                    ++i;
                }

                Locale destination13 = Locale.US;
                Object[] objects6 = new Object[]{kernel[0]};
                dest = String.format(destination13, "sum += texture2D(inputImageTexture, blurCoordinates[0]) * %f;\n", Arrays.copyOf(objects6, objects6.length));

                sb.append(dest);

                i = 0;
                while (i < offsets.length) {
                    // Each merged sample carries the combined weight of the two taps it replaces,
                    // and that weight is applied to both mirrored sides.
                    float weight2 = kernel[2 * i + 1] + kernel[2 * i + 2];
                    Locale destination2 = Locale.US;
                    Object[] objects2 = new Object[]{2 * i + 1, weight2};
                    dest = String.format(destination2, "sum += texture2D(inputImageTexture, blurCoordinates[%d]) * %f;\n", Arrays.copyOf(objects2, objects2.length));

                    sb.append(dest);
                    Locale destination3 = Locale.US;
                    Object[] objects3 = new Object[]{2 * i + 2, weight2};
                    dest = String.format(destination3, "sum += texture2D(inputImageTexture, blurCoordinates[%d]) * %f;\n", Arrays.copyOf(objects3, objects3.length));

                    sb.append(dest);
                    ++i;
                }

                fShaderStr = sb.append("gl_FragColor = sum;\n}\n").toString();
            }
        }

        this.horizontalPass = new ShaderProgram(
                ShaderSourceLoader.INSTANCE.loadShaderSource(R.raw.single_input_v),
                fShaderStr
        );
        this.verticalPass = new ShaderProgram(
                ShaderSourceLoader.INSTANCE.loadShaderSource(R.raw.single_input_v),
                fShaderStr
        );
    }

    @Override
    public GLFramebuffer filter(GLFramebuffer framebuffer) {
        // width and height start at 0, so the first call always sets the steps. Later calls skip
        // this block while the size stays the same.
        if (this.width != framebuffer.getWidth() || this.height != framebuffer.getHeight()) {
            this.width = framebuffer.getWidth();
            this.height = framebuffer.getHeight();

            // The horizontal pass steps only along x and the vertical pass only along y; together
            // they give the two-dimensional blur.
            this.horizontalPass.uniforms.put("texelWidthOffset", this.scale / this.width);
            this.horizontalPass.uniforms.put("texelHeightOffset", 0.0F);

            this.verticalPass.uniforms.put("texelWidthOffset", 0.0F);
            this.verticalPass.uniforms.put("texelHeightOffset", this.scale / this.height);
        }

        GLFramebuffer.TextureFramebuffer horizontalFbo = GLContextManager.current().obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());

        this.horizontalPass.uniforms.put("inputImageTexture", framebuffer);

        this.horizontalPass.draw(horizontalFbo, 5, 4);

        GLFramebuffer.TextureFramebuffer verticalFbo = GLContextManager.current().obtainFramebuffer(framebuffer.getWidth(), framebuffer.getHeight());

        // The vertical pass samples the horizontal result, so the two draws must stay in this
        // order.
        this.verticalPass.uniforms.put("inputImageTexture", horizontalFbo);

        this.verticalPass.draw(verticalFbo, 5, 4);

        return verticalFbo;
    }
}
