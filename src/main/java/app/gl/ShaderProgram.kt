package app.gl

/** The linked program of the GL thread and the locations of its uniforms. */
class ShaderProgram {
    var program = 0
    var sourceLocation = -1
    var transformLocation = -1
    val transformMatrix = FloatArray(16)
}
