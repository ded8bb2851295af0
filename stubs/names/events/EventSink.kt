// events.EventSink hands on to kotlinx.coroutines.channels.ProducerScope (the channel a flow builder's block sends into).
package events

typealias EventSink = kotlinx.coroutines.channels.ProducerScope<Any?>
