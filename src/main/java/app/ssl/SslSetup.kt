package app.ssl

/** Made once when ClothesConfigureParserWorker is created; nothing in the tree reads it, so it holds nothing. */
class SslSetup
