package app.filter.bulge;

import android.graphics.PointF;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * GPUImage-style bulge filter. The center and scale set in the constructor are applied on each
 * onInitialized() call. Radius is compared in the aspect-corrected texture space.
 */
public class BulgeFilter extends GPUImageFilter {
    /**
     * Inside the radius, a sample is pulled toward the center by percent = (1 - ((radius - dist) /
     * radius) * scale)^2. For example, radius 0.25, dist 0.125 and scale 0.5 give 0.75^2 = 0.5625.
     * At dist = radius the percent is 1, so the edge joins the unchanged area without a seam.
     */
    public static final String BULGE_DISTORTION_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n\nuniform sampler2D inputImageTexture;\n\nuniform highp float aspectRatioX;\nuniform highp float aspectRatioY;\nuniform highp vec2 center;\nuniform highp float radius;\nuniform highp float scale;\n\nvoid main()\n{\nhighp vec2 textureCoordinateToUse = vec2(textureCoordinate.x *  aspectRatioX, textureCoordinate.y *  aspectRatioY);\nhighp vec2 centerToUse = vec2(center.x * aspectRatioX, center.y *  aspectRatioY  );\nhighp float dist = distance(centerToUse, textureCoordinateToUse);\n\nif (dist < radius)\n{\ntextureCoordinateToUse -= centerToUse;\nhighp float percent = 1.0 - ((radius - dist) / radius) * scale;\npercent = percent * percent;\n\ntextureCoordinateToUse = textureCoordinateToUse * percent;\ntextureCoordinateToUse += centerToUse;\n}\n\ntextureCoordinateToUse = vec2(textureCoordinateToUse.x / aspectRatioX  , textureCoordinateToUse.y / aspectRatioY);\n\ngl_FragColor = texture2D(inputImageTexture, textureCoordinateToUse );    \n}\n";
    public float aspectRatio;
    public int aspectRatioXLocation;
    public int aspectRatioYLocation;
    public PointF center;
    public int centerLocation;
    public float radius;
    public int radiusLocation;
    public float scale;
    public int scaleLocation;

    // Looks up the uniform locations once the program is linked
    @Override
    public void onInit() {
        // glGetUniformLocation returns -1 for a name that is not active in the program. GL
        // silently ignores uploads to -1.
        super.onInit();
        this.scaleLocation = GLES20.glGetUniformLocation(getProgram(), "scale");
        this.radiusLocation = GLES20.glGetUniformLocation(getProgram(), "radius");
        this.centerLocation = GLES20.glGetUniformLocation(getProgram(), "center");
        this.aspectRatioXLocation = GLES20.glGetUniformLocation(getProgram(), "aspectRatioX");
        this.aspectRatioYLocation = GLES20.glGetUniformLocation(getProgram(), "aspectRatioY");
    }

    /**
     * The center is stored by reference, not copied. Later changes to the same PointF are picked
     * up on the next onInitialized().
     */
    public BulgeFilter(float radius, float scale, PointF center) {
        super(NO_FILTER_VERTEX_SHADER, BULGE_DISTORTION_FRAGMENT_SHADER);
        this.radius = radius;
        this.scale = scale;
        this.center = center;
    }

    @Override
    public void onInitialized() {
        setFloat(this.radiusLocation, this.radius);
        setFloat(this.scaleLocation, this.scale);
        // The center point is uploaded before the next draw
        setPoint(this.centerLocation, this.center);
        // Re-sends the stored ratio, because the uniforms must be set again for the program.
        setAspectRatio(this.aspectRatio);
    }

    /**
     * Only one axis is scaled, always by a factor of at most 1. For example, 0.5 gives X=0.5 and
     * Y=1, and 2.0 gives X=1 and Y=0.5.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        if (aspectRatio < 1.0f) {
            setFloat(this.aspectRatioXLocation, aspectRatio);
            setFloat(this.aspectRatioYLocation, 1.0f);
            return;
        }
        setFloat(this.aspectRatioXLocation, 1.0f);
        setFloat(this.aspectRatioYLocation, 1.0f / aspectRatio);
    }
}
