/*
 * Draw-modifier body that draws content rotated once progress passes 1 and draws it unchanged
 * otherwise.
 */
package app.ui.component

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class DrawRotatedContent(private val progress: Float) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        if (progress > 1f) {
            val center = scope.center
            with(scope.drawContext) {
                val saved = size
                // Saving and restoring the canvas keeps the rotation from affecting later drawing.
                canvas.save()
                // For example, progress 1.5 gives -90 degrees and 2 gives -180.
                transform.rotate(-(progress - 1) * 180f, center)
                scope.drawContent()
                canvas.restore()
                size = saved
            }
        } else {
            scope.drawContent()
        }
    }
}
