package app.player2

/** A shader the player offers to turn on; its prompt (ShaderPromptLambda) asks "Use <name> shader?". */
class ShaderInfo(@JvmField val info: Shader) {
    /** The shader: its [name] as the prompt shows it. */
    class Shader(@JvmField val name: String)
}
