package unnamed

import java.util.TreeMap

class StringUtils {

    companion object {

        /**
         * The suffix comes from the largest key not above the value, e.g. 2_500_000 takes
         * 1_000_000 and "M".
         */
        private val suffixes = TreeMap<Long, String>().apply {
            put(1_000, "k")
            put(1_000_000, "M")
            put(1_000_000_000, "G")
            put(1_000_000_000_000, "T")
            put(1_000_000_000_000_000, "P")
            put(1_000_000_000_000_000_000, "E")
        }

        fun coolNumberFormat(value: Double): String {
            // Values between -1000 and 1000 keep one decimal, e.g. 12.34 gives "12.3".
            if(value > -1000.0 && value < 1000.0) {
                return String.format("%.1f", value)
            }
            val result: String
            when {
                (value.toLong() == Long.MIN_VALUE) -> {
                    result = "-" + coolNumberFormat(Long.MAX_VALUE.toDouble())
                }
                (value.toLong() < 0) -> {
                    result = "-" + coolNumberFormat(- value.toLong().toDouble())
                }
                (value.toLong() < 1000) -> {
                    result = (value.toLong()).toString()
                }
                else -> {
                    // Get the floor entry in TreeMap
                    val e = suffixes.floorEntry(value.toLong())
                    // Assign key to divide value
                    val divideBy = e.key

                    // suffix is "k" or "M" or "G", etc
                    val suffix = e.value

                    // Converts value to long and divides it according to divideBy
                    val truncated = (value.toLong()) / (divideBy / 10)
                    // To determine if it divides evenly
                    val hasDecimal = (truncated < 100) && ((truncated / 10.0) != (truncated / 10).toDouble())
                    // Example: 1_234_000 over 100_000 gives 12, shown as "1.2M"; 150_000 over 100
                    // gives 1500, not under 100, so "150k".
                    result = (if (hasDecimal) ((truncated / 10.0).toString()) else (truncated / 10).toString()) + suffix
                }
            }

        return result

        }


    }
}
