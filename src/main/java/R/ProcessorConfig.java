package R;

/**
 * The emoji processor's settings; the state built from a loaded font carries them.
 */
public final class ProcessorConfig {
}
