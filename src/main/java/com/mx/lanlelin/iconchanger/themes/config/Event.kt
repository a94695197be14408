/*
 * Event types for EventBus; CheckStateLoadingData signals that queryApps has finished loading.
 */
package com.mx.lanlelin.iconchanger.themes.config

class Event {
        class CheckStateLoadingData()
}
