package unnamed;

/** Decryption data of a secure input buffer. */
public final class CryptoInfo {
}
