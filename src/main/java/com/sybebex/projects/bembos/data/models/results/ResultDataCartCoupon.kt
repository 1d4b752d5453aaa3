package com.sybebex.projects.bembos.data.models.results

/** Respuesta a seteo de cupones.*/
class ResultDataCartCoupon : ResultData()
