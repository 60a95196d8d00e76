package network.client

/**
 * key-value 형태를 저장하기 위한 클래스
 * [key] 키 값
 * [value] 대응되는 값
 */
class KeyValuePair (val key: String, val value: String?) {
    override fun toString(): String = "{$key : $value}"

    override fun equals(other: Any?): Boolean = (this === other) || (other is KeyValuePair && key == other.key && value == other.value)

    /**
     * A null value hashes as 0, so an entry ("a", null) gives "a".hashCode() * 31, matching
     * equals.
     */
    override fun hashCode(): Int = key.hashCode() * 31 + (value?.hashCode() ?: 0)
}
