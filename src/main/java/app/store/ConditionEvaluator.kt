/*
 * Collects device and session values from a SettingsSource into params, and gives each known
 * parameter key a typed matcher that tests a value against an audience rule. The constructor
 * stores only the settings that are non-null, then binds "tz" to an integer matcher, five keys to
 * a string matcher and "vs" and "os_vs" to a version matcher. A matcher's convert casts the raw
 * value, and its matches hands off to matchInt, matchString or matchVersion. Those methods choose
 * a comparison by checking the operator's group against the CONSTANTS options, and return false
 * for any group they do not handle.
 */
package app.store

import app.store.TopicTestSetMap.AudienceMap.AudienceRule
import app.store.TopicTestSetMap.AudienceMap.OptionGroup.CONSTANTS

import android.annotation.SuppressLint

class ConditionEvaluator(conf: Logger, settings: SettingsSource) {

	/**
	 * Holds parameter values by key, and a key is present only when its setting returned non-null,
	 * so callers must expect missing keys. Values keep whatever type the settings getters return.
	 */
	val params = mutableMapOf<String, Any>()
	/**
	 * Holds a matcher for each of the eight known keys, whether or not params has a value for that
	 * key.
	 */
	val operators = mutableMapOf<String, ValueMatcher<*>>()

	init {
		conf.getTimezoneKey()
		val intParams = listOf("tz")
		val stringParams = listOf("cty_code", "pl", "d_brd", "d_mod", "a_uid")
		val intMatcher = object : ValueMatcher<Int> {
			override fun convert(value: Any): Int {
				return (value as Number).toInt()
			}

			override fun matches(value: Int, operator: AudienceRule.AudienceValue<*>): Boolean {
				return matchInt(value, operator)
			}
		}
		val stringMatcher = object : ValueMatcher<String> {
			override fun convert(value: Any): String {
				return value as String
			}

			override fun matches(value: String, operator: AudienceRule.AudienceValue<*>): Boolean {
				return matchString(value, operator)
			}
		}
		val versionMatcher = object : ValueMatcher<String?> {
			override fun convert(value: Any): String? {
				return value as String?
			}

			override fun matches(value: String?, operator: AudienceRule.AudienceValue<*>): Boolean {
				return matchVersion(value, operator)
			}
		}
		val versionParams = listOf("vs", "os_vs")
		val timezone = settings.getTimeZone()
		if (timezone != null){
			params["tz"] = timezone
		}

		// The session code wins when it is non-empty. If it is null or empty, the country is used,
		// and if that is also null then "cty_code" is left out of params.
		var country = settings.getSessionCode()
		if(country.isNullOrEmpty()){
			country = settings.getCountry()
		}
		if (country != null){
			params["cty_code"] = country
		}
		val appId = settings.getDeviceId()
		if (appId != null){
			params["pl"] = appId
		}
		val platform = settings.getToken()
		if (platform != null){
			params["d_brd"] = platform
		}
		val deviceBrand = settings.getVersionName()
		if (deviceBrand != null){
			params["d_mod"] = deviceBrand
		}
		val deviceModel = settings.getDeviceModel()
		if (deviceModel != null){
			params["a_uid"] = deviceModel
		}
		val locale = settings.getLocaleTag()
		if (locale != null){
			params["vs"] = locale
		}
		val networkOp = settings.getChannel()
		if (networkOp != null){
			params["os_vs"] = networkOp
		}
		intParams.forEach {
			operators[it] = intMatcher
		}
		stringParams.forEach {
			operators[it] = stringMatcher
		}
		versionParams.forEach {
			operators[it] = versionMatcher
		}
	}

	/**
	 * Splits both strings on dots, drops trailing empty segments and compares them number by
	 * number, treating a missing segment as 0. It returns the difference at the first segment that
	 * differs, or 0. For example, "1.10" against "1.9" gives 10 - 9 = 1, and "2.0" against "2"
	 * gives 0. An empty string has no segments and acts as all zeros. A segment that is not
	 * numeric makes Integer.valueOf throw NumberFormatException.
	 */
	fun compareVersions(placement: String, operator: String): Int {
		val valueArray = placement.split("\\.".toRegex(), 0).dropLastWhile { it.isEmpty() }.toTypedArray()
		val operatorArray = operator.split("\\.".toRegex(), 0).dropLastWhile { it.isEmpty() }.toTypedArray()
		var length = valueArray.size
		if (length < operatorArray.size) {
			length = operatorArray.size
		}
		for (i in 0 until length) {
			// Padding with 0 makes "1" and "1.0.0" compare equal.
			val valueSeg = if (i < valueArray.size) Integer.valueOf(valueArray[i]) else 0
			val operatorSeg = if (i < operatorArray.size) Integer.valueOf(operatorArray[i]) else 0
			if (valueSeg != operatorSeg) {
				return valueSeg - operatorSeg
			}
		}
		return 0
	}

	/**
	 * A null value counts as 0. The operand must be an Int or the cast throws. Options A to F are
	 * ==, !=, >, >=, < and <=, with the value on the left. For example, value 5 under optionC with
	 * operand 3 gives true.
	 */
	fun matchInt(value: Int?, operator: AudienceRule.AudienceValue<*>): Boolean{
		val typedValue = value ?: 0
		if (CONSTANTS.optionA == operator.group){
			val typedOperatorValue = operator.value as Int
			return typedValue == typedOperatorValue
		}
		if (CONSTANTS.optionB == operator.group){
			val typedOperatorValue = operator.value as Int
			return typedValue != typedOperatorValue
		}
		if (CONSTANTS.optionC == operator.group){
			val typedOperatorValue = operator.value as Int
			return typedValue > typedOperatorValue
		}
		if (CONSTANTS.optionD == operator.group){
			val typedOperatorValue = operator.value as Int
			return typedValue >= typedOperatorValue
		}
		if (CONSTANTS.optionE == operator.group){
			val typedOperatorValue = operator.value as Int
			return typedValue < typedOperatorValue
		}
		if (CONSTANTS.optionF == operator.group){
			val typedOperatorValue = operator.value as Int
			return typedValue <= typedOperatorValue
		}
		StringBuilder("Invalid op : ").append(operator.group.value)
		return false
	}

	/**
	 * Lowercases both sides, so the comparison ignores case, and a null value becomes "". Only
	 * options A, B, G and H are handled, and ordering groups return false.
	 */
	@SuppressLint("DefaultLocale")
	fun matchString(value: String?, operator: AudienceRule.AudienceValue<*>): Boolean{
		var typedValue = value ?: ""
		typedValue = typedValue.lowercase()
		if (CONSTANTS.optionA == operator.group){
			val typedOperatorValue = operator.value as String
			return typedOperatorValue.lowercase() == typedValue
		}
		if (CONSTANTS.optionB == operator.group){
			val typedOperatorValue = operator.value as String
			return typedOperatorValue.lowercase() != typedValue
		}
		// optionG is list membership and optionH is its negation. An empty list gives false for G
		// and true for H.
		if (CONSTANTS.optionG == operator.group){
			val typedOperatorValue = operator.value as List<String>
			typedOperatorValue.forEach {
				if (typedValue == it.lowercase()){
					return true
				}
			}
			return false;
		}
		if (CONSTANTS.optionH == operator.group){
			val typedOperatorValue = operator.value as List<String>
			typedOperatorValue.forEach {
				if (typedValue == it.lowercase()){
					return false
				}
			}
			return true;
		}
		StringBuilder("Invalid op : ").append(operator.group.value)
		return false
	}

	/**
	 * A null value becomes "", which compareVersions treats as version zero. So with optionE a
	 * null value is below "1.0" and the result is true. Equality and list membership use
	 * compareVersions, so "1.0" counts as equal to a list entry "1".
	 */
	fun matchVersion(value: String?, operator: AudienceRule.AudienceValue<*>): Boolean{
		var typedValue = value ?: ""
		if (CONSTANTS.optionC == operator.group){
			val typedOperatorValue = operator.value as String
			return compareVersions(typedValue, typedOperatorValue) > 0
		}
		if (CONSTANTS.optionD == operator.group){
			val typedOperatorValue = operator.value as String
			return compareVersions(typedValue, typedOperatorValue) >= 0
		}
		if (CONSTANTS.optionE == operator.group){
			val typedOperatorValue = operator.value as String
			return compareVersions(typedValue, typedOperatorValue) < 0
		}
		if (CONSTANTS.optionF == operator.group){
			val typedOperatorValue = operator.value as String
			return compareVersions(typedValue, typedOperatorValue) <= 0
		}
		if (CONSTANTS.optionA == operator.group){
			val typedOperatorValue = operator.value as String
			return compareVersions(typedValue, typedOperatorValue) == 0
		}
		if (CONSTANTS.optionB == operator.group){
			val typedOperatorValue = operator.value as String
			return compareVersions(typedValue, typedOperatorValue) != 0
		}
		if (CONSTANTS.optionG == operator.group){
			val typedOperatorValue = operator.value as List<String>
			typedOperatorValue.forEach {
				if (compareVersions(typedValue, it) == 0){
					return true
				}
			}
			return false;
		}
		if (CONSTANTS.optionH == operator.group){
			val typedOperatorValue = operator.value as List<String>
			typedOperatorValue.forEach {
				if (compareVersions(typedValue, it) == 0){
					return false
				}
			}
			return true;
		}
		StringBuilder("Invalid Value : ").append(operator.value)
		return false
	}

	/**
	 * The caller is expected to run convert on a raw params value and pass the result to matches.
	 * A value of the wrong type makes convert throw ClassCastException.
	 */
	interface ValueMatcher<T> {
		/**
		 * Casts a raw parameter value to the type this matcher compares.
		 */
		fun convert(value: Any): T

		fun matches(value: T, operator: AudienceRule.AudienceValue<*>): Boolean
	}

}
