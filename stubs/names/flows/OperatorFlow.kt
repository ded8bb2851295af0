// flows.OperatorFlow hands on to kotlinx.coroutines.flow.internal.ChannelFlowOperator.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNCHECKED_CAST")
package flows

/**
 * Fixes both types at Any?, where ChannelFlowOperator is generic.
 */
typealias OperatorFlow = kotlinx.coroutines.flow.internal.ChannelFlowOperator<Any?, Any?>
